// Stands in for Firebase Authentication's AuthResult (see FirebaseAuth.java): the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

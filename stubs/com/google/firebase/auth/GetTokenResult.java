// Stands in for Firebase Authentication's GetTokenResult (see FirebaseAuth.java): the id token.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

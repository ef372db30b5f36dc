/*
 * Status row model with a required status text and a message. Equality, hashing and the string
 * form all cover both fields.
 */
package ui.variant.details;

import kotlin.jvm.internal.Intrinsics;

public final class StatusInfo {
    public final String status;
    public final String message;

    public StatusInfo(String status, String str, int i) {
        // A null status throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(status, "status");
        // only the default-argument mask is read; the message is never stored
        int i1 = i & 2;
        this.status = status;
        this.message = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusInfo)) {
            return false;
        }
        StatusInfo statusInfo = (StatusInfo) obj;
        return Intrinsics.areEqual(this.status, statusInfo.status) && Intrinsics.areEqual(this.message, statusInfo.message);
    }

    public int hashCode() {
        String str = this.status;
        int i = 0;
        // Hash is 31 * hash(status) + hash(message), with null counting as 0. With a null message,
        // the result is just 31 * hash(status).
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.message;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Status(status=");
        builder.append(this.status);
        builder.append(", message=");
        return builder.append(this.message).append(")").toString();
    }
}

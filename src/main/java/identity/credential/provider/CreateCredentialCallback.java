/*
 * Declares the two outcomes a credential-creation caller receives: a failure as a
 * CreateCredentialException, or a success as a CreateCredentialResponse paired with a
 * PendingIntent.
 */
package identity.credential.provider;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

import com.google.android.gms.identitycredentials.CreateCredentialException;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;

public interface CreateCredentialCallback {
    void onError(@NonNull CreateCredentialException createCredentialException);

    void onResponse(@NonNull CreateCredentialResponse createCredentialResponse, @NonNull PendingIntent pendingIntent);
}

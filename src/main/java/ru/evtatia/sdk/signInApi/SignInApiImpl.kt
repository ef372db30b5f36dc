/*
 * Sends POST requests to signin/qr/{id}/accept, check or decline through the injected HttpClient,
 * one request per call. The paths are relative and name no host.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.takeFrom
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

internal class SignInApiImpl(
        private val httpClient: HttpClient
) : SignInApi {

    override suspend fun accept(signinQrProcessId: String) {
        // The Unit type argument discards the response body.
        httpClient.post<Unit> {
            url {
                takeFrom("signin/qr/$signinQrProcessId/accept")
            }
        }
    }

    override suspend fun check(signinQrProcessId: String): SigninQrCheckResponse {
        // The generic type is inferred from the return type, so the body is read as
        // SigninQrCheckResponse.
        return httpClient.post {
            url {
                takeFrom("signin/qr/$signinQrProcessId/check")
            }
        }
    }

    override suspend fun decline(signinQrProcessId: String) {
        httpClient.post<Unit> {
            url {
                takeFrom("signin/qr/$signinQrProcessId/decline")
            }
        }
    }
}

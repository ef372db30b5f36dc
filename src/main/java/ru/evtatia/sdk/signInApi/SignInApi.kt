package ru.evtatia.sdk.signInApi

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * YooId signIn Api
 */
interface SignInApi {

    /**
     * Запрос статуса авторизации
     *
     * @param signinQrProcessId - jwt токен процесса
     */
    suspend fun check(signinQrProcessId: String): SigninQrCheckResponse

    /**
     * Запрос на авторизацию
     *
     * @param signinQrProcessId - jwt токен процесса
     */
    suspend fun accept(signinQrProcessId: String)

    /**
     * отмена авторизации
     *
     * @param signinQrProcessId - jwt токен процесса
     */
    suspend fun decline(signinQrProcessId: String)
}

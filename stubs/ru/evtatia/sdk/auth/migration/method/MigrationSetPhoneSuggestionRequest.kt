// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuggestionRequest (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.method

import ru.evtatia.sdk.auth.migration.model.InputType

class MigrationSetPhoneSuggestionRequest : MigrationSetPhoneRequest(InputType.SUGGESTION)

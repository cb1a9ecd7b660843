package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that supplies the Gson converter factory.
class GsonConverterFactorySingle : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both scope and parameters are ignored, so every call builds the factory the same way.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return provideGsonConverterFactory()
    }
}

/*
 * Sets up the whole process when Android creates the application: it stores itself as a static
 * instance, builds and initializes the dependency component, then starts Firebase, Timber logging,
 * MapKit, AppMetrica and Mindbox in that order. The static instance and appComponent are lateinit,
 * so they can be read only after onCreate has assigned them. The Mindbox configuration is filled
 * from the app's own package info. If reading that info fails, the error is logged and Mindbox
 * still starts with whatever the builder already holds.
 */
package ru.pelvonor.farmakopeika.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import app.core.common.di.AppComponentBase
import app.common.view.AppModule
import app.common.view.ContextModule
import app.common.view.AppComponent
import app.common.view.DaoModule
import app.common.view.DatabaseModule
import app.common.view.NetworkModule
import app.common.view.PrefModule
import app.common.view.PresentationModule
import app.common.view.RepositoryModule
import app.common.view.RouterHolder
import app.common.view.ServiceModule
import cloud.mindbox.mobile_sdk.MindboxConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.yandex.mapkit.MapKitFactory
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import androidx.multidex.MultiDexApplication
import cloud.mindbox.mobile_sdk.managers.SharedPreferencesManager
import cloud.mindbox.mobile_sdk.repository.MindboxPreferences
import cloud.mindbox.mobile_sdk.Mindbox
import timber.log.Timber
import com.google.firebase.FirebaseApp

class App : MultiDexApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var instance: App
    }

    lateinit var appComponent: AppComponentBase
    lateinit var auth: FirebaseAuth

    /**
     * A Timber tree whose log ignores every message, so of the planted trees only DebugTree writes
     * anything.
     */
    inner class AppLogTree : Timber.Tree() {
        @SuppressLint("LogNotTimber")
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Log output is discarded.
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that any code reached during the rest of onCreate can already use
        // instance.
        instance = this
        // Throws if the application reference is null, the same requirement a Dagger builder puts
        // on its Application.
        dagger.internal.Preconditions.checkBuilderRequirement(this, Application::class.java)
        // The modules are passed in this fixed order together with this application; the cast on
        // initialize relies on appComponent being the AppComponent built here.
        appComponent = AppComponent(
            AppModule(),
            NetworkModule(),
            DatabaseModule(),
            RepositoryModule(),
            PresentationModule(),
            RouterHolder(),
            DaoModule(),
            ServiceModule(),
            PrefModule(),
            ContextModule(),
            this,
            null
        )
        (appComponent as AppComponent).initialize()
        // Firebase is started before FirebaseAuth.getInstance below, because that call needs the
        // default Firebase app to exist.
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)
        auth = FirebaseAuth.getInstance()
        Timber.plant(Timber.DebugTree())
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
        Timber.plant(AppLogTree())

        // Создание конфигурации.
        val config =
            YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLocationTracking(false)
                .build()
        // Инициализация AppMetrica SDK
        YandexMetrica.activate(applicationContext, config)
        // Отслеживание активности пользователей
        YandexMetrica.enableActivityAutoTracking(this)


        val builder = MindboxConfiguration.Builder(
            applicationContext,
            "api.mindbox.ru",
            "YOUR_MINDBOX_ENDPOINT_ID",
        )
        // Mindbox creates a customer for the device and subscribes that customer when one is
        // created.
        builder.shouldCreateCustomer(true)
        builder.subscribeCustomerIfCreated(true)
        // Fill in the application's package name, version name and version code.
        val context = builder.context
        // getPackageInfo can throw for an unknown package; the catch only logs, and the steps
        // after it still run.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            builder.packageName = packageInfo.packageName.trim()
            // versionName can be null, and then a fixed placeholder text is stored instead.
            builder.versionName = packageInfo.versionName?.trim() ?: "Unknown package name"
            // longVersionCode exists only from API 28; older devices use the int versionCode, so a
            // version code of 42 becomes "42" either way.
            val versionCode = if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode.toString()
            } else {
                packageInfo.versionCode.toString()
            }
            builder.versionCode = versionCode.trim()
            // The SDK preferences are set only when they are still null and the context is an
            // Application; otherwise they stay as they are.
            if (SharedPreferencesManager.preferences == null) {
                (context.applicationContext as? Application)?.let {
                    SharedPreferencesManager.preferences = it.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                }
            }
            MindboxPreferences.hostAppName = builder.packageName
        } catch (e: Exception) {
            cloud.mindbox.mobile_sdk.logger.MindboxLogger.e(builder, "Getting app info failed. Identified as an unknown application")
        }
        // Built after the try block, so it runs whether or not the package info was read.
        val configuration = MindboxConfiguration(builder)
        // Starts Mindbox with the Firebase module for push delivery.
        Mindbox.init(
                applicationContext,
                configuration,
                listOf(cloud.mindbox.mindbox_firebase.MindboxFirebase),
        )

    }
}

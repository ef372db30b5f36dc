package ru.pelvonor.farmakopeika.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import app.core.common.di.AppComponentBase
import app.common.view.AppModule
import app.common.view.ContextModule
import app.core.common.di.DaggerAppComponent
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
import s0.a.b.i0.p0
import s0.a.b.m0.d_2
import s0.a.b.p
import timber.log.Timber
import com.google.firebase.FirebaseApp

class App : MultiDexApplication() {

    companion object {
        lateinit var INSTANCE: App
    }

    lateinit var appComponent: AppComponentBase
    lateinit var auth: FirebaseAuth

    inner class AppLogTree : Timber.Tree() {
        @SuppressLint("LogNotTimber")
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Log output is discarded.
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so INSTANCE is readable by anything started later in onCreate; reading it
        // before onCreate throws.
        INSTANCE = this
        dagger.internal.Preconditions.checkBuilderRequirement(this, Application::class.java)
        appComponent = DaggerAppComponent(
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
        (appComponent as DaggerAppComponent).initialize()
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)
        auth = FirebaseAuth.getInstance()
        // DebugTree still writes to logcat; the AppLogTree planted next discards everything it
        // gets.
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


        val builder = MindboxConfiguration.a(
            applicationContext,
            "api.mindbox.ru",
            "YOUR_MINDBOX_ENDPOINT_ID",
        )
        builder.g = true
        builder.c = true
        // Fill in the application's package name, version name and version code.
        val context = builder.i
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            builder.d = packageInfo.packageName.trim()
            // versionName can be null; the fixed fallback text is stored then.
            builder.e = packageInfo.versionName?.trim() ?: "Unknown package name"
            // longVersionCode exists only from API 28; older devices need the int versionCode.
            val versionCode = if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode.toString()
            } else {
                packageInfo.versionCode.toString()
            }
            builder.f = versionCode.trim()
            // Preferences are created only once; if the context is not an Application, p0.a stays
            // null.
            if (p0.a == null) {
                (context.applicationContext as? Application)?.let {
                    p0.a = it.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                }
            }
            s0.a.b.o0.d_2.a.d(d_2(builder.d))
        } catch (e: Exception) {
            // Any failure above skips the remaining fields and the preferences setup, but the
            // configuration below is still built.
            s0.a.b.h0.b.b.c(builder, "Getting app info failed. Identified as an unknown application")
        }
        // Built outside the try so setup continues even when package info cannot be read.
        val configuration = MindboxConfiguration(builder)
        s0.a.b.o0.d_2.a.d(
            p(
                applicationContext,
                listOf(s0.a.a.g.a),
                configuration,
            )
        )

    }
}

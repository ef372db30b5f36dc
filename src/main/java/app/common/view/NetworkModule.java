/*
 * Empty final class that the Retrofit, OkHttp and API factories null-check before building.
 */
package app.common.view;

public final class NetworkModule {}

package com.galroto.hotpairsfx.services;

import com.galroto.hotpairsfx.OneSignal.Notification;
import com.galroto.hotpairsfx.OneSignal.NotificationsHolder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OneSignalNetworkService {

    String BASE_URL = "https://onesignal.com";

    /** The app's OneSignal app id and REST API key; placeholders, as the real ones are not in the code. */
    String APP_ID = "YOUR_ONESIGNAL_APP_ID";
    String AUTHORIZATION = "Basic YOUR_ONESIGNAL_REST_API_KEY";

    int TIMEOUT_TIME = 30;

    /**
     * The offset query parameter pages through the notification list.
     */
    @GET("/api/v1/notifications")
    Call<NotificationsHolder> getNotifications(@Header("Authorization") String token, @Query("app_id") String appId, @Query("offset") int offset);

    /**
     * The notification id fills the {id} path segment.
     */
    @GET("/api/v1/notifications/{id}")
    Call<Notification> getNotification(@Header("Authorization") String token, @Query("app_id") String appId, @Path("id") String notificationId);

    class Factory {
        private static final String TAG = OneSignalNetworkService.class.getSimpleName();
        private static Retrofit retrofit;
        private static OneSignalNetworkService service;

        /**
         * Builds the client and service on the first call only and reuses them afterwards. The
         * null check is not synchronized, so concurrent first calls may each build one.
         */
        public static OneSignalNetworkService getInstance() {
            if (service == null) {
                // All three timeouts share TIMEOUT_TIME, read as seconds, so each is 30 seconds.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .readTimeout(TIMEOUT_TIME, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT_TIME, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_TIME, TimeUnit.SECONDS)
                        .build();

                retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient)
                        // the onesignal.base.url setting points the client at a stand-in
                        .baseUrl(System.getProperty("onesignal.base.url", BASE_URL))
                        .build();

                service = retrofit.create(OneSignalNetworkService.class);
            }
            return service;
        }

        /**
         * Returns null until getInstance has run once.
         */
        public static Retrofit getRetrofit() {
            return retrofit;
        }
    }
}

package com.pelbetra.base.client;

import android.content.Context;
import android.util.Base64;

import com.pelbetra.base.R;

import java.nio.charset.Charset;

/**
 * Holds build settings read from resources. There are no setters, so the values stay fixed after
 * construction.
 */
public class Config {

    private String baseUrl;
    private String authorization;
    private boolean networkLogging;
    private String twitterConsumerKey;
    private String twitterSecretKey;
    private String giphyKey;
    private String amplitudeApiKey;
    private String awsPoolId;
    private String awsBucket;

    /**
     * Provides access to all resources needed throughout the application.. base url
     *
     * @param context application context
     * @param baseUrl host name for the applications main API
     * @param authorization base64Authorization string for api access
     * @param networkLogging flag used to turn on/off network request logging
     * @param twitterConsumerKey used for twitter authentication
     * @param twitterSecretKey used for twitter authentication
     * @param giphyKey used for querying giphy API
     * @param amplitudeApiKey used for tracking of application events via Amplitude SDK
     * @param s3Bucket S3 upload bucket name
     * @param awsPoolId AWS pool id
     */
    public Config(
            Context context,
            String baseUrl,
            String authorization,
            boolean networkLogging,
            String twitterConsumerKey,
            String twitterSecretKey,
            String giphyKey,
            String amplitudeApiKey,
            String s3Bucket,
            String awsPoolId) {

        this.baseUrl = baseUrl;
        this.authorization = authorization;
        this.networkLogging = networkLogging;
        this.twitterConsumerKey = twitterConsumerKey;
        this.twitterSecretKey = twitterSecretKey;
        this.giphyKey = giphyKey;
        this.amplitudeApiKey = amplitudeApiKey;
        this.awsPoolId = awsPoolId;
        // The s3Bucket argument is stored and read back as awsBucket.
        this.awsBucket = s3Bucket;
    }

    /**
     * Reads every value from resources; only the authorization value is transformed before it is
     * stored.
     */
    public Config(Context context) {
        // Authorization is the Base64 form of the resource's UTF-8 bytes. NO_WRAP prevents line
        // breaks, so the value fits on one header line. For example, "user:pass" becomes
        // "dXNlcjpwYXNz".
        this(
                context,
                context.getString(R.string.config_base_url),
                Base64.encodeToString(context.getString(R.string.config_authorization).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP),
                context.getResources().getBoolean(R.bool.config_network_logging),
                context.getString(R.string.config_twitter_consumer_key),
                context.getString(R.string.config_twitter_secret_key),
                context.getString(R.string.config_giphy_key),
                context.getString(R.string.config_amplitude_api_key),
                context.getString(R.string.config_aws_upload_bucket),
                context.getString(R.string.config_aws_pool_id));
    }

    /**
     * Base URL for Application/Network API
     * @return *{@link String} e.g. https://api.example/v1
     */
    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Current build Base64 Authorization
     * @return *{@link String}
     */
    public String getAuthorization() {
        // Returns the encoded value, not the raw resource string.
        return this.authorization;
    }

    /**
     * Boolean flag for network logging
     * @return *{@link Boolean} true/false
     */
    public boolean getNetworkLogging() {
        return this.networkLogging;
    }

    /**
     * Twitter key is used for third party authentication.
     *
     * @return *{@link String}
     */
    public String getTwitterConsumerKey() {
        return this.twitterConsumerKey;
    }

    /**
     * Read from a resource and passed to TwitterAuthConfig together with the consumer key.
     */
    public String getTwitterSecretKey() {
        return this.twitterSecretKey;
    }

    /**
     * Giphy API Key
     *
     * @return *{@link String} API Key
     */
    public String getGiphyKey() {
        return this.giphyKey;
    }

    /**
     * Amplitude API Key for event tracking
     *
     * @return *{@link String}
     */
    public String getAmplitudeApiKey() {
        return this.amplitudeApiKey;
    }

    /**
     * Gets the current AWS Pool id
     *
     * @return *{@link String} pool id
     */
    public String getAwsPoolId() {
        return this.awsPoolId;
    }

    /**
     * Gets the current S3 bucket name
     *
     * @return *{@link String} bucket name
     */
    public String getAwsBucket() {
        return this.awsBucket;
    }
}

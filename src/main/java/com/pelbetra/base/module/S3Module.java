/*
 * Supplies the S3 stack as a chain of singletons. Config yields a Cognito credentials provider,
 * which backs an AmazonS3 client, which feeds a TransferUtility. That utility, with the bucket
 * name from Config, becomes the S3 wrapper. The stored Context supplies the endpoint string
 * resource and is also handed to the credentials provider and to TransferUtility.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.rx.S3;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class S3Module {
    private final Context context;

    public S3Module(Context context) {
        this.context = context;
    }

    @Provides @Singleton
    public CognitoCachingCredentialsProvider provideCredentialsProvider(Config config) {
        // The identity client itself signs with anonymous credentials. The region is set first and
        // the endpoint resource second, so the endpoint call decides where requests go.
        AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
        identityClient.setRegion(Region.getRegion(Regions.US_EAST_1));
        identityClient.setEndpoint(context.getString(R.string.config_aws_endpoint));
        // The account id, both role ARNs and the token service are passed as null; only the pool
        // id from Config is supplied.
        return new CognitoCachingCredentialsProvider(
                context, null,
                config.getAwsPoolId(), null, null, identityClient, null);
    }

    @Provides @Singleton
    public AmazonS3 provideAmazonS3(CognitoCachingCredentialsProvider credentialsProvider) {
        AmazonS3Client client = new AmazonS3Client(credentialsProvider);
        client.setEndpoint(context.getString(R.string.config_aws_endpoint));
        // Path-style access puts the bucket name in the URL path rather than in the host name, so
        // requests keep the configured endpoint host.
        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return client;
    }

    @Provides @Singleton
    public TransferUtility provideTransferUtility(AmazonS3 client) {
        return TransferUtility.builder()
                .s3Client(client)
                .context(context)
                .build();
    }

    @Provides @Singleton
    public S3 provideS3(Config config, TransferUtility transferUtility) {
        return new S3(config.getAwsBucket(), true, transferUtility);
    }
}

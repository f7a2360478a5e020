package com.ralsadex.ttvs.common.api;

import org.ralsadex.ttvs.common.api.ApiClientBuilder;

/**
 * Describes one ttvs API: how to build its client, and the options it takes.
 */
public final class Api<O extends Api.ApiOptions> {

    /** Options an API is opened with. */
    public interface ApiOptions {
        /** An API that takes no options. */
        final class NoOptions implements ApiOptions {
            /**
             * Private: no code outside Api can make one, so NoOptions serves as the type argument
             * O.
             */
            private NoOptions() {
            }
        }
    }

    private final ApiClientBuilder<O> clientBuilder;

    public Api(ApiClientBuilder<O> clientBuilder) {
        this.clientBuilder = clientBuilder;
    }

    public ApiClientBuilder<O> getClientBuilder() {
        return clientBuilder;
    }
}

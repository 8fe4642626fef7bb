// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.Network;

import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The process-wide settings: connection factory, network check and interceptors (in order). */
public class KalleConfig {
    final OkHttpConnectFactory connectFactory;
    final Network network;
    final List<Interceptor> interceptors;

    private KalleConfig(Builder builder) {
        this.connectFactory = builder.connectFactory != null ? builder.connectFactory : OkHttpConnectFactory.newBuilder().build();
        this.network = builder.network;
        this.interceptors = Collections.unmodifiableList(new ArrayList<Interceptor>(builder.interceptors));
    }

    public Network getNetwork() {
        return network;
    }

    /**
     * A GET of url through the interceptors, then the connection factory's client; from offset
     * on (a range request) when offset > 0.
     */
    public Response execute(String url, long offset, int connectTimeoutMs, int readTimeoutMs) throws IOException {
        Request request = new Request(url, "GET", connectTimeoutMs, readTimeoutMs);
        if (offset > 0) {
            request.headers().b("Range", "bytes=" + offset + "-");
        }
        return new RealChain(0, request).proceed(request);
    }

    private final class RealChain implements Chain {
        private final int index;
        private final Request request;

        RealChain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request r) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new RealChain(index + 1, r));
            }
            return connectFactory.connect(r);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private OkHttpConnectFactory connectFactory;
        private Network network;
        private final List<Interceptor> interceptors = new ArrayList<Interceptor>();

        public Builder connectFactory(OkHttpConnectFactory factory) {
            this.connectFactory = factory;
            return this;
        }

        public Builder network(Network network) {
            this.network = network;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}

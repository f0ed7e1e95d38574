package app.client;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.q0_2;
import io.ktor.http.r_2;
import io.ktor.http.u_2;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface ClientResponseScope extends r_2, CoroutineScope {
    HttpClientCall getCall();

    u_2 getBody();

    q0_2 getRequestHeaders();

    Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    // Default coroutine context: the one of the underlying call.
    abstract class ClientScopes {
        /**
         * Implementations can return this so the scope's coroutines run in the call's own
         * coroutine context.
         */
        public static CoroutineContext coroutineContextOf(ClientResponseScope scope) {
            return scope.getCall().getCoroutineContext();
        }
    }
}

/*
 * Describes a response as seen from the client. It exposes the call, the body as a u_2, the
 * request headers and the attributes. It is both an HTTP message and a coroutine scope, and the
 * nested helper takes the scope's context from the call.
 */
package app.client;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Headers;
import io.ktor.http.HttpMessage;
import io.ktor.http.u_2;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface ClientResponseScope extends HttpMessage, CoroutineScope {
    HttpClientCall getCall();

    u_2 getBody();

    Headers getRequestHeaders();

    Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    // Default coroutine context: the one of the underlying call.
    abstract class ClientScopes {
        public static CoroutineContext coroutineContextOf(ClientResponseScope scope) {
            return scope.getCall().getCoroutineContext();
        }
    }
}

/*
 * Builds the LiveMarketDataManager by handing AppModule.provideSocketClient the subscribe,
 * change-pair, live orders, live trades, order book and disconnect use cases, plus a CrashLogger.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.LiveMarketDataManager;
import net.solrarel.data.useCase.api.GetOrderBook;
import net.solrarel.data.useCase.socket.ChangeTradingPairUseCase;
import net.solrarel.data.useCase.socket.DisconnectSocketUseCase;
import net.solrarel.data.useCase.socket.LiveOrdersFlowUseCase;
import net.solrarel.data.useCase.socket.LiveTradesFlowUseCase;
import net.solrarel.data.useCase.socket.SubscribeChannelsUseCase;
import app.core.CrashLogger;

public abstract class WebSocketClientProvider implements Factory {
    /**
     * Arguments keep their declared order. The CrashLogger from SocketConnectionProvider goes
     * sixth, between the order book and disconnect use cases. A null manager throws
     * NullPointerException.
     */
    public static LiveMarketDataManager provideWebSocketClient(AppModule appModule, SubscribeChannelsUseCase subscribeChannelsUseCase, ChangeTradingPairUseCase changeTradingPairUseCase, LiveOrdersFlowUseCase liveOrdersFlowUseCase, LiveTradesFlowUseCase liveTradesFlowUseCase, GetOrderBook getOrderBook, CrashLogger crashLogger, DisconnectSocketUseCase disconnectSocketUseCase) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSocketClient(subscribeChannelsUseCase, changeTradingPairUseCase, liveOrdersFlowUseCase, liveTradesFlowUseCase, getOrderBook, crashLogger, disconnectSocketUseCase));
    }
}

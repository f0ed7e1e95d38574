/*
 * Pairs each chart study constant with its full study name, held in value.
 */
package net.solrarel.data.model.local.enums

//Chart studies types names
enum class ChartStudyType(
    val value: String,
) {
    /**
     * values() and ordinal follow this declaration order, so reordering changes each ordinal.
     */
    MOVING_AVERAGE("Moving Average"),
    MOVING_AVERAGE_EXPONENTIAL("Moving Average Exponential"),
    /**
     * Constant names can differ from value, as here, so match on value rather than name.
     */
    ADI("Accumulation/Distribution"),
    BOLLINGER_BANDS("Bollinger Bands"),
    CCI("Commodity Channel Index"),
    DONCHIAN_CHANNELS("Donchian Channels"),
    HISTORICAL_VOLATILITY("Historical Volatility"),
    ICHIMOKU_CLOUD("Ichimoku Cloud"),
    KELTNER_CHANNELS("Keltner Channels"),
    MA_CROSS("MA Cross"),
    MACD("MACD"),
    VOLUME("Volume"),
    PARABOLIC_SAR("Parabolic SAR"),
    PIVOT_POINTS("Pivot Points Standard"),
    PRICE_VOLUME_TREND("PriceHistory Volume Trend"),
    SMI_ERGODIC("SMI Ergodic Indicator/Oscillator"),
    SMOOTHED_MOVING_AVERAGE("Smoothed Moving Average"),
    STOCHASTIC("Stochastic"),
    STOCHASTIC_RSI("Stochastic RSI"),
    TRUE_STRENGTH_INDICATOR("True Strength Indicator"),
    VOLUME_OSCILATOR("Volume Oscillator"),
    /**
     * WILLIAMS maps to the Williams Alligator study.
     */
    WILLIAMS("Williams Alligator"),
    ZIG_ZAG("Zig Zag")
}

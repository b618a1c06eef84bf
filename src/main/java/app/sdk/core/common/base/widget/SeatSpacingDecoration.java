package app.sdk.core.common.base.widget;

public class SeatSpacingDecoration {
}

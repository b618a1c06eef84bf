/*
 * Wraps HtvcContractFragment as HtvcHistoryFragment's TabCallback; it declares no callback
 * methods.
 */
package app.raldador.contract;

public class HtvcTabListener implements HtvcHistoryFragment.TabCallback{
  public final HtvcContractFragment fragment;

  public HtvcTabListener(HtvcContractFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * Holds one of three webflow outcomes in a Serializable wrapper; the outcome can be replaced later
 * through setResult.
 */
package com.op.android.net;

import java.io.Serializable;

public class OPWebflowResultWrapper implements Serializable {

  private OPWebflowResult _webflowResult;

  public OPWebflowResultWrapper(OPWebflowResult opWebflowResult) {
    _webflowResult = opWebflowResult;
  }

  public OPWebflowResult getResult() {
    return _webflowResult;
  }

  public void setResult(OPWebflowResult webFlowResult) {
    _webflowResult = webFlowResult;
  }

  public enum OPWebflowResult {

    ACCEPTED, DECLINED, TECHNICAL_ERROR
  }
}

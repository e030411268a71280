/*
 * Builds one label app list request and runs it through the base launchRequest. The start offset,
 * the label id turned into a string, a fixed length of 16 and reqType go into GetLabelAppListReq.
 * The success and failure callbacks are wrapped in CompositeCallback with the tags 12 and 13.
 */
package com.talvono.appstore.category;

import app.feedback.callback.CompositeCallback;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;
import com.talvono.appstore.network.request.GetLabelAppListReq;

import app.category.ui.ClassificationMoreLoaderC;

import app.callback.BinaryCallback;
import app.callback.UnaryCallback;

public final class ClassificationViewModel extends BaseViewModel {

  public final void loadLabelAppList(int start,
                               int labelId,
                               int reqType,
                               UnaryCallback successCallback,
                               BinaryCallback failCallback) {
    GetLabelAppListReq req = new GetLabelAppListReq();
    req.setStart(start);
    req.setLabelId(String.valueOf(labelId));
    // Every request uses the same fixed length of 16, whatever start is.
    req.setFixedLength(16);
    req.setReqType(reqType);
    launchRequest(new ClassificationMoreLoaderC(req, null),
        new CompositeCallback(successCallback, 12),
        new CompositeCallback(failCallback, 13));
  }
}

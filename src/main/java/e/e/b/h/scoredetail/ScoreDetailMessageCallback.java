package e.e.b.h.scoredetail;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.ui.scoreDetail.ScoreDetailActivity;

import java.util.List;

import app.net.RequestCallback;

/**
 * Turns network results into handler messages. ERROR carries the code in arg1 and the remark in
 * obj; SUCCESS carries the list in obj. Both carry in arg2 the score type the page was asked for.
 */
public class ScoreDetailMessageCallback extends RequestCallback {
    public final ScoreDetailPresenter presenter;
    public final int scoreType = ScoreDetailActivity.scoreType;

    public ScoreDetailMessageCallback(ScoreDetailPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String remark, Bundle bundles) {
        Message msg = new Message();
        msg.what = ScoreDetailPresenter.ScoreDetailHandler.ERROR;
        msg.arg1 = code;
        msg.obj = remark;
        msg.arg2 = scoreType;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object object, Bundle bundles) {
        // The success object must be a List, as produced by ScoreResponseCallback.
        List list = (List)object;
        Message msg = new Message();
        msg.what = ScoreDetailPresenter.ScoreDetailHandler.SUCCESS;
        msg.obj = list;
        msg.arg2 = scoreType;

        presenter.handler.sendMessage(msg);
    }
}

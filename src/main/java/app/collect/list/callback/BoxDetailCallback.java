/*
 * Turns a box detail result into a message for CollectListController's handler. On success it
 * merges placeholder entries for closed boxes with the real SKUs, stores that list back into the
 * detail and posts message 3. On error it posts message 4 with the code in arg1 and the text in
 * obj.
 */
package app.collect.list.callback;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;
import com.bradedex.ichain.network.bean.BoxDetail;

import java.util.ArrayList;

public class BoxDetailCallback extends RequestCallback {

    public final CollectListController controller;

    public BoxDetailCallback(CollectListController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = code;
        message.obj = msg;
        controller.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        BoxDetail detail = (BoxDetail) result;

        //数据填充
        ArrayList<BoxDetail.SkusBean> allList = new ArrayList<>();
        if (detail.getClosedBoxes().size() > 0) {
            // closed boxes are shown in front of the skus
            for (BoxDetail.ClosedBoxesBean closedBox : detail.getClosedBoxes()) {
                // Each placeholder carries only the closed box's id and is flagged with
                // setBox(true); for example, 2 closed boxes and 3 skus give a list of 5 with the
                // boxes at positions 0 and 1.
                BoxDetail.SkusBean boxItem = new BoxDetail.SkusBean();
                boxItem.setBoxId(closedBox.getBoxId());
                boxItem.setBox(true);
                allList.add(boxItem);
            }
        }
        allList.addAll(detail.getSkus());
        // The detail's own sku list is replaced, so case 3 of the handler gets the merged list
        // from getSkus().
        detail.setSkus(allList);
        Message message = new Message();
        message.what = 3;
        message.obj = detail;
        controller.handler.sendMessage(message);
    }
}

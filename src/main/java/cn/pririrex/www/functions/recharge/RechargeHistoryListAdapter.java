/*
 * Binds history rows of item type 0 to a single layout, showing the remark, the signed amount
 * formatted for the given payType, a shortened time and the balance after the entry.
 */
package cn.pririrex.www.functions.recharge;

import android.widget.TextView;

import cn.pririrex.www.entities.pay.OrderHistoryItemEntity;
import cn.pririrex.www.utils.StringUtils;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeHistoryListAdapter extends BaseMultiItemQuickAdapter<OrderHistoryItemEntity, BaseViewHolder> {

    private int payType = 0;

    public RechargeHistoryListAdapter(List<OrderHistoryItemEntity> data,int payType) {
        super(data);
        this.payType = payType;
        addItemType(0, R.layout.recharge_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderHistoryItemEntity item) {
        switch (item.getItemType()){
            case 0:
                executeItem(helper,item);
                break;
        }
    }

    private void executeItem(BaseViewHolder helper, OrderHistoryItemEntity item){
        helper.setText(R.id.infoTv1, item.getRemark());
        TextView tv2 = (TextView) helper.getView(R.id.infoTv2);
        tv2.setText(item.getMoneyFormatStr(true,payType));
        // Zero and positive amounts are shown in orange; negative amounts in black.
        tv2.setTextColor(tv2.getContext().getResources().getColor( item.getMoney() >= 0 ? R.color.text_color_ff8c1f : R.color.textBlack));
        helper.setText(R.id.infoTv3,
                StringUtils.isNotBlank(item.getTime()) && item.getTime().length() >= 16 ? item.getTime().substring(0,16).replace("-","/") : ""
        );
        helper.setText(R.id.infoTv4, "余额:"+item.getBalance());
    }

}

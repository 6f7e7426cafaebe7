/*
 * Renders the store list from OrderItemEntity rows, picking a layout by item type: 0 is a balance
 * header, 2 and 3 are fixed packages, 4 is a custom-amount entry and 1 is a layout with no bound
 * data. Package rows and the custom entry both report the chosen amount through the single
 * OnPayClickListener that the owning fragment installs. updateMoneyInfo writes a fresh balance
 * into the value of item 0, so it depends on the header being the first row.
 */
package cn.pririrex.www.functions.recharge;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.callback.OnPayClickListener;
import cn.pririrex.www.entities.AdditionModel;
import cn.pririrex.www.entities.pay.OrderItemEntity;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseMultiItemQuickAdapter<OrderItemEntity, BaseViewHolder> {

    /**
     * The smallest whole amount the custom-entry row will pass on to the pay listener.
     */
    private static final int MIN_MONEY = 2;

    private OnPayClickListener onPayClickListener;

    public RechargeAdapter(List<OrderItemEntity> data) {
        super(data);
        // Each type code registered here must match a case in convert that binds the views of that
        // layout.
        addItemType(0, R.layout.recharge_item_part3);   //用户信息
        addItemType(2, R.layout.recharge_item_part1);
        addItemType(3, R.layout.recharge_item_part1);
        addItemType(4, R.layout.recharge_item_part2);   //自定义购买钻石
        addItemType(1, R.layout.recharge_item_part4);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        switch (item.getItemType()){
            case 2:
            case 3:
                executeItem(helper,item);
                break;
            case 0:
                // The header shows "name: value". The second line is picked by matching the name
                // against the two currency names and stays empty for any other name.
                helper.setText(R.id.infoTv1,item.getName()+": "+item.getValue());
                helper.setText(R.id.infoTv2,
                        "钻石".equals(item.getName()) ? "用于查看专家推荐" :
                                ( "金豆".equals(item.getName()) ? "用于竞猜，可礼品抽奖" : "")
                );
                break;
            case 4:
                executeSelfInput(helper,item);
                break;
            // The type 1 layout is shown as inflated, with nothing bound.
            case 1:
                break;
        }
    }

    private void executeItem(BaseViewHolder helper,final OrderItemEntity item){
        final Context context = helper.itemView.getContext();
        // The same placeholder drawable serves while loading and on error, so a row never shows an
        // empty image slot.
        Glide.with(context)
                .load(item.getImg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.news_image_place_holder)
                .dontAnimate()
                .error(R.drawable.news_image_place_holder)
                .into((ImageView) helper.getView(R.id.imageIv));
        helper.setText(R.id.infoTv1,item.getName());
        helper.setText(R.id.infoTv3, StringUtils.getMoneyFormatStr(Float.valueOf(item.getValue())));
        if(3 == item.getItemType()){
            TextView moneyTv = (TextView) helper.getView(R.id.infoTv2);
            // Type 3 rows also show the amount converted at 1000 beans per unit. The cast applies
            // before the multiplication, so a value of 6.5 becomes 6 and shows "6000".
            String money = String.valueOf((int)item.getValue() * 1000);
            SpannableString spanString = new SpannableString(money+"金豆");
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_ff9c00));
            // Only the digits are colored; the "金豆" suffix keeps the default text color.
            spanString.setSpan(span, 0, money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            moneyTv.setText(spanString);
            moneyTv.setVisibility(View.VISIBLE);
        }
        // Tapping the price sends this row's value as the pay amount.
        helper.getView(R.id.infoTv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPayClickListener != null){
                    onPayClickListener.OnPayClick(item.getValue());
                }
            }
        });
    }

    private void executeSelfInput(BaseViewHolder helper, OrderItemEntity item){

        final EditText moneyTv = (EditText) helper.getView(R.id.infoTv1);
        // Focus is dropped from the amount field each time the row is bound.
        moneyTv.clearFocus();
        helper.getView(R.id.infoTv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // money stays 0 when parsing fails, so the check below blocks the pay callback.
                int money = 0;
                Context context = v.getContext();
                try {
                    money = Integer.valueOf(moneyTv.getText().toString());
                    // An amount below the minimum is replaced by the minimum and a toast is shown,
                    // but no payment starts on this tap. For example, entering "1" leaves "2" in
                    // the field and the user must tap again.
                    if(money < MIN_MONEY){
                        moneyTv.setText(String.valueOf(MIN_MONEY));
                        ToastUtils.show(context,"购买钻石不能小于"+String.valueOf(MIN_MONEY));
                    }
                } catch (Exception e) {
                    // Empty text, decimals such as "2.5" and values outside int range all end up
                    // here.
                    ToastUtils.show(context,"请输入有效金额");
                }
                if(money >= MIN_MONEY){
                    if(onPayClickListener != null){
                        onPayClickListener.OnPayClick(money);
                    }
                }

            }
        });
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    /**
     * Type 1 writes the integration balance and type 0 writes the money balance into item 0; any
     * other type changes nothing. A null model is ignored, and any exception, such as one from a
     * list without a first item, is printed.
     */
    public void updateMoneyInfo(AdditionModel additionModel,int type){
        if(additionModel != null){
            try {
                if( 1 == type){
                    getItem(0).setValue(additionModel.getIntegration());
                    notifyItemChanged(0);
                }else if( 0 == type){
                    getItem(0).setValue(additionModel.getMoney());
                    notifyItemChanged(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Lists payment-method keys as icon-and-label rows and reports a tap on a row to an
 * OnItemClickListener2, passing the key and its position. setDataList replaces the list and
 * redraws every row. A null list counts as empty.
 */
package cn.pririrex.www.functions.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.callback.OnItemClickListener2;

import com.app.vipc.R;

import java.util.List;

public class RechargeConfigAdapter extends RecyclerView.Adapter{
    private List<String> mList;
    private OnItemClickListener2 onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_coinfig_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        String name = mList.get(position);
        // Three keys get their own icon and label. Any other key gets a transparent image and an
        // empty label.
        int resId = R.color.transparent;
        String nameStr = "";
        if("alipay".equals(name)){
            resId = R.drawable.coin_alipay;
            nameStr = "支付宝";
        }else if("wechatpay".equals(name)){
            resId = R.drawable.coin_wechatpay;
            nameStr = "微信支付";
        }else if("bank".equals(name)){
            resId = R.drawable.coin_bankpay;
            nameStr = "银联在线支付";
        }
        itemHolder.imageIv.setImageResource(resId);
        itemHolder.payNameTv.setText(nameStr);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null)
                    onItemClickListener.OnItemClick(mList.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setDataList(List<String> list) {
        // The given list is kept, not copied, and all rows are rebound.
        mList = list;
        notifyDataSetChanged();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageIv;
        private TextView payNameTv;
        private TextView payNoteTv;

        public ItemHolder(View itemView) {
            super(itemView);
            imageIv = (ImageView) itemView.findViewById(R.id.imageIv);
            payNameTv = (TextView) itemView.findViewById(R.id.infoTv1);
            payNoteTv = (TextView) itemView.findViewById(R.id.infoTv2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}

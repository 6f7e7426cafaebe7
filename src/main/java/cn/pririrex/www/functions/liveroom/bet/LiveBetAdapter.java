/*
 * Shows the live-room bet list, one card per bet, and turns a tap on an answer button into a
 * BetSelectedEvent posted on the default EventBus. Two-way and three-way bets share one binding
 * path, which shows either the answer buttons for an open bet, a closed label, or the settled
 * result. Unsupported types show an upgrade message instead. The holder owns the three radio
 * buttons. On every bind it strips the old listeners, clears the check and attaches listeners tied
 * to the new item, so a recycled card never posts for the bet it showed before. Button labels are
 * "desc odd" strings with separate colors for each part, and they are rebuilt whenever the check
 * state changes.
 */
package cn.pririrex.www.functions.liveroom.bet;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.LiveBetInfo;
import cn.pririrex.www.event.BetSelectedEvent;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LiveBetAdapter extends BaseMultiItemQuickAdapter<LiveBetInfo.ListEntity, LiveBetAdapter.MyBetViewHolder> {
    /**
     * View type ids. All three map to the same layout and differ only in which views convert shows
     * and how many buttons are used.
     */
    public static final int TWO_SELECTIONS = 1;
    public static final int THREE_SELECTIONS = 2;
    public static final int NOT_SUPPORT = 1000;
    /**
     * The same list reference that is handed to the base adapter; clear() empties it.
     */
    private List<LiveBetInfo.ListEntity> data;

    public LiveBetAdapter(List<LiveBetInfo.ListEntity> data) {
        super(data);
        this.data = data;
        addItemType(TWO_SELECTIONS, R.layout.item_live_bet_fragment);
        addItemType(THREE_SELECTIONS, R.layout.item_live_bet_fragment);
        addItemType(NOT_SUPPORT, R.layout.item_live_bet_fragment);
    }

    @Override
    protected MyBetViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Builds the custom holder so that convert receives a MyBetViewHolder with its radio
        // button fields resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_bet_fragment, parent, false);
        MyBetViewHolder holder = new MyBetViewHolder(view);
        return holder;

    }

    @Override
    protected void convert(final MyBetViewHolder helper, final LiveBetInfo.ListEntity item) {
        switch (helper.getItemViewType()) {

            // There is no break here, so TWO_SELECTIONS falls through to the THREE_SELECTIONS
            // block. executeBetRadioButton later tells the two apart using the view type.
            case TWO_SELECTIONS: {
            }
            case THREE_SELECTIONS: {
                helper.setTextColor(R.id.content, helper.itemView.getContext().getResources()
                        .getColor(R.color.textBlack));
                helper.setText(R.id.content, item.getTitle());
                // Any exception during binding, such as a selections list shorter than the type
                // needs, is printed, and the card is left as far as binding got.
                try {
                    // There are three states. With no result and state 0, the bet is open for
                    // betting. With no result and any other state, it is closed. With a result
                    // present, it is settled and the result's selection text is shown.
                    if (item.getResult() == null) {
                        helper.getView(R.id.resultRoot).setVisibility(View.GONE);
                        if (item.getState() == 0) {
                            //"0"代表此时是“正在下注”
                            helper.getRadioGroup().setVisibility(View.VISIBLE);
                            helper.getView(R.id.betClose).setVisibility(View.GONE);

                            // Inside this branch the state is 0, so enable is always true from
                            // this call. The disabled coloring in executeBetSelectionString is
                            // therefore not reached from here.
                            helper.executeBetRadioButton(helper.getItemViewType(), item.getState() == 0, helper.itemView.getContext(), item);
                        } else {
                            //此时是被关闭的
                            helper.getRadioGroup().setVisibility(View.GONE);
                            helper.getView(R.id.betClose).setVisibility(View.VISIBLE);

                        }
                    } else {
                        // A settled bet hides both the answer buttons and the closed label, and
                        // shows only the result row.
                        helper.getRadioGroup().setVisibility(View.GONE);
                        helper.getView(R.id.betClose).setVisibility(View.GONE);
                        helper.getView(R.id.resultRoot).setVisibility(View.VISIBLE);
                        ((TextView) helper.getView(R.id.result)).setText(item.getResult().getSelection());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case NOT_SUPPORT: {
                // Only the content text and the radio group are changed for unsupported bet types.
                helper.setText(R.id.content, "不支持的投注玩法，请更新客户端至最新");
                helper.getRadioGroup().setVisibility(View.GONE);
            }
            break;

        }
    }

    /**
     * Empties the list passed to the constructor. No notify call is made here, so the caller has
     * to refresh the view.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Holds the answer buttons for one card. Its state is rebuilt on each bind, because the same
     * holder is reused for different bets.
     */
    public class MyBetViewHolder extends BaseViewHolder {
        private RadioGroup radioGroup;
        private RadioButton left;
        private RadioButton middle;
        private RadioButton right;
        /**
         * Index into the item's selections that the right button uses: 1 for two-way bets and 2
         * for three-way bets. For example, with selections A and B, left is index 0 and right is
         * index 1; with A, B and C, left is 0, middle is 1 and right is 2. The listeners read this
         * field at click time, and it is set on each bind before they are attached.
         */
        private int rightPositionValue;

        public MyBetViewHolder(View view) {
            super(view);
            radioGroup = (RadioGroup) view.findViewById(R.id.betRadioGroup);
            left = (RadioButton) view.findViewById(R.id.left);
            middle = (RadioButton) view.findViewById(R.id.middle);
            right = (RadioButton) view.findViewById(R.id.right);
        }

        public RadioGroup getRadioGroup() {
            return radioGroup;
        }

        /**
         * Configures the buttons for one bet. It attaches listeners that rebuild a button's label
         * whenever its check changes and post an event when a button becomes checked, then sets
         * every visible label in its unchecked style.
         */
        public void executeBetRadioButton(int itemType,
                                          final boolean enable, final Context context,
                                          final LiveBetInfo.ListEntity item) throws Exception {

            // Listeners are removed before clearCheck. Otherwise clearing a checked button would
            // fire the previous item's listener, which rebuilds that label with the old bet's
            // text.
            left.setOnCheckedChangeListener(null);
            middle.setOnCheckedChangeListener(null);
            right.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();

            // A two-way bet hides the middle button, and the right button takes the second
            // selection.
            if (itemType == TWO_SELECTIONS) {
                //隐藏中间
                middle.setVisibility(View.GONE);
                rightPositionValue = 1;
            } else if (itemType == 2) {
                middle.setVisibility(View.VISIBLE);
                middle.setEnabled(enable);
                rightPositionValue = 2;
                // The middle button always maps to selections index 1.
                middle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            SpannableString s1 = executeBetSelectionString(enable
                                    , item.getSelections().get(1).getDesc()
                                    , item.getSelections().get(1).getOdd()
                                    , isChecked, context);
                            buttonView.setText(s1);
                            // The event is posted only when a button becomes checked, not when it
                            // is unchecked. It carries the RadioGroup itself along with the bet's
                            // id, title, type, chosen selection and issue description.
                            if (isChecked) {
                                BetSelectedEvent betSelectedEvent = new BetSelectedEvent();
                                betSelectedEvent.setRadioGroup(radioGroup);
                                betSelectedEvent.set_id(item.get_id());
                                betSelectedEvent.setTitle(item.getTitle());
                                betSelectedEvent.setType(item.getBetType());
                                betSelectedEvent.setSelection(item.getSelections().get(1));
                                betSelectedEvent.setDesc(item.getIssueDesc());
                                EventBus.getDefault().post(betSelectedEvent);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


                // The label starts in its unchecked style. The listener only reacts to later check
                // changes.
                SpannableString s2 = executeBetSelectionString(enable,
                        item.getSelections().get(1).getDesc(),
                        item.getSelections().get(1).getOdd(),
                        false, context);
                middle.setText(s2);
            }

            // Left and right buttons are shown for every supported type, and their enabled state
            // follows enable.
            left.setEnabled(enable);
            right.setEnabled(enable);

            left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        SpannableString s1 = executeBetSelectionString(enable,
                                item.getSelections().get(0).getDesc(),
                                item.getSelections().get(0).getOdd(),
                                isChecked, context);
                        buttonView.setText(s1);
                        if (isChecked) {
                            BetSelectedEvent betSelectedEvent = new BetSelectedEvent();
                            betSelectedEvent.setRadioGroup(radioGroup);
                            betSelectedEvent.set_id(item.get_id());
                            betSelectedEvent.setTitle(item.getTitle());
                            betSelectedEvent.setType(item.getBetType());
                            betSelectedEvent.setSelection(item.getSelections().get(0));
                            betSelectedEvent.setDesc(item.getIssueDesc());
                            EventBus.getDefault().post(betSelectedEvent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Unlike left and middle, the right button's index depends on rightPositionValue, so
            // the same listener serves both two-way and three-way bets.
            right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        SpannableString s1 = executeBetSelectionString(enable, item.getSelections().get(rightPositionValue).getDesc(),
                                item.getSelections().get(rightPositionValue).getOdd(),
                                isChecked, context);
                        buttonView.setText(s1);
                        if (isChecked) {
                            BetSelectedEvent betSelectedEvent = new BetSelectedEvent();
                            betSelectedEvent.setRadioGroup(radioGroup);
                            betSelectedEvent.set_id(item.get_id());
                            betSelectedEvent.setTitle(item.getTitle());
                            betSelectedEvent.setType(item.getBetType());
                            betSelectedEvent.setSelection(item.getSelections().get(rightPositionValue));
                            betSelectedEvent.setDesc(item.getIssueDesc());
                            EventBus.getDefault().post(betSelectedEvent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Initial unchecked labels for left and right. These are set after the listeners
            // because radioGroup.clearCheck already ran, so no button is checked at this point.
            SpannableString s1 = executeBetSelectionString(enable,
                    item.getSelections().get(0).getDesc(),
                    item.getSelections().get(0).getOdd(),
                    false, context);
            left.setText(s1);


            SpannableString s3 = executeBetSelectionString(enable,
                    item.getSelections().get(rightPositionValue).getDesc(),
                    item.getSelections().get(rightPositionValue).getOdd(),
                    false, context);
            right.setText(s3);
        }

        /**
         * Builds a label of des, a space and odd. The first color span covers des plus the space,
         * and the second covers odd. For example, des "Home" and odd "1.85" give "Home 1.85" of
         * length 9, with spans 0–5 and 5–9. The first parameter is the enable flag that every
         * caller passes, whatever its name.
         */
        private SpannableString executeBetSelectionString(
                boolean rightButtonConfig, String des, String odd
                , boolean isChecked, Context context) {
            String allString = des + " " + odd;
            SpannableString ss;
            //判断下注是否可用
            if (rightButtonConfig) {
                if (isChecked) {
                    ss = new SpannableString(allString);
                    ss.setSpan(new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.White)),
                            0, des.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.yellow6)),
                            des.length() + 1
                            , allString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss = new SpannableString(allString);
                    ss.setSpan(new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.textBlack)),
                            0, des.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.textGrey6)),
                            des.length() + 1
                            , allString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                ss = new SpannableString(allString);
                ss.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.White)),
                        0, des.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.White)),
                        des.length() + 1
                        , allString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }
    }
}

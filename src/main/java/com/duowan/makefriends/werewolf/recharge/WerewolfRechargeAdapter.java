/*
 * Grid adapter for the recharge options. Each cell shows a background picked by position, the
 * diamond amount, the price, a selection marker and, when offersType is 2 and offersRate is
 * positive, a bonus badge with the bonus number enlarged. Tapping a cell records it as selected,
 * stops the pulsing highlight and opens WerewolfRechargeDialog for that option. While nothing is
 * selected, the cell at position 1 pulses through one animator shared by the whole adapter.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.animation.ObjectAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WerewolfRechargeAdapter extends BaseAdapter {
    /**
     * Holds the very list setItems passed, not a copy; null is allowed and counts as empty.
     */
    private List<WerewolfGiftModel.WerewolfChargeInfo> items = new ArrayList<>();
    /**
     * Backgrounds for the first six positions; later positions fall back to the first drawable.
     */
    private int[] bgResIds = new int[]{
            R.drawable.ww_werewolf_recharge_1,
            R.drawable.ww_werewolf_recharge_2,
            R.drawable.ww_werewolf_recharge_3,
            R.drawable.ww_werewolf_recharge_4,
            R.drawable.ww_werewolf_recharge_5,
            R.drawable.ww_werewolf_recharge_6};
    /**
     * Position of the tapped cell, or -1 before any tap; while it is -1 the highlight at position
     * 1 keeps pulsing.
     */
    private int mSelected = -1;
    private ObjectAnimator objectAnimator;
    /**
     * Set once the animator has started, so later binds of position 1 don't call start again.
     */
    private boolean animing = false;

    public void setItems(List<WerewolfGiftModel.WerewolfChargeInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WerewolfGiftModel.WerewolfChargeInfo getItem(int position) {
        // Returns null for positions past the end, which getView leaves unfilled.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TicketHolder ticketHolder;
        if (convertView == null) {
            ticketHolder = new TicketHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_werewolf_ticket_item, null);
            ticketHolder.ticketCount = (TextView) convertView.findViewById(R.id.tv_ticket_item_count);
            ticketHolder.moneyCount = (TextView) convertView.findViewById(R.id.tv_ticket_item_money);
            ticketHolder.bg = (ImageView) convertView.findViewById(R.id.iv_ticket_item_bg);
            ticketHolder.selected = (ImageView) convertView.findViewById(R.id.iv_recharge_item_selected);
            ticketHolder.moneyCountHigh = (ImageView) convertView.findViewById(R.id.tv_ticket_item_money_high);
            ticketHolder.giveCount = (TextView) convertView.findViewById(R.id.tv_send_count);
            ticketHolder.giveBg = convertView.findViewById(R.id.give_send_bg);
            convertView.setTag(ticketHolder);
        } else {
            ticketHolder = (TicketHolder) convertView.getTag();
        }
        final WerewolfGiftModel.WerewolfChargeInfo ticket = getItem(position);
        if (ticket != null) {
            // Position 6 and above reuse the first background; position 7, for example, gets
            // ww_werewolf_recharge_1.
            int resId = position < bgResIds.length ? bgResIds[position] : R.drawable.ww_werewolf_recharge_1;
            ticketHolder.bg.setImageResource(resId);
            ticketHolder.ticketCount.setText(StringUtils.safeFormat("%d开心钻", ticket.destAmount));
            ticketHolder.moneyCount.setText(StringUtils.safeFormat("￥%d", (int)ticket.srcAmount));
            ticketHolder.ticketCount.setSelected(mSelected == position);
            final TicketHolder finalTicketHolder = ticketHolder;
            ticketHolder.selected.setVisibility(mSelected == position ? View.VISIBLE : View.GONE);
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs a FragmentActivity, so taps only act when the cell's
                    // context is WerewolfRechargeActivity.
                    if (v.getContext() instanceof WerewolfRechargeActivity) {
                        // Selection is stored before notifyDataSetChanged so the rebind shows the
                        // marker on this cell and no longer starts the highlight.
                        mSelected = position;
                        hideAnim(finalTicketHolder.moneyCountHigh);
                        notifyDataSetChanged();
                        WerewolfRechargeDialog.show((WerewolfRechargeActivity) v.getContext(), ticket);
                    }
                }
            };
            convertView.setOnClickListener(onClickListener);

            ticketHolder.giveCount.setVisibility(ticket.offersRate > 0 && ticket.offersType == 2 ? View.VISIBLE : View.GONE);
            ticketHolder.giveBg.setVisibility(ticket.offersRate > 0 && ticket.offersType == 2 ? View.VISIBLE : View.GONE);

            String give = String.format(Locale.getDefault(), "多送%d钻", ticket.offersRate);
            SpannableString spannableString = new SpannableString(give);
            // Enlarges just the digits after the two-character prefix: for offersRate 30 the span
            // runs from index 2 to 4. The text is set even while the badge is hidden.
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 2, String.valueOf(ticket.offersRate).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ticketHolder.giveCount.setText(spannableString);
            if (position == 1 && mSelected == -1) {
                startAnim(ticketHolder.moneyCountHigh);
            } else {
                ticketHolder.moneyCountHigh.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Hides the highlight and cancels the shared animator; animing stays true.
     */
    private void hideAnim(View view) {
        view.setVisibility(View.GONE);
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    private void startAnim(View view) {
        // Built once, on the first view passed in; it fades alpha from 0 to 1 over one second,
        // then back, repeating without end.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(view,"alpha", 0.0f, 1.0f);
            objectAnimator.setDuration(1000);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        view.setVisibility(View.VISIBLE);
        if (!animing) {
            objectAnimator.start();
            animing = true;
        }
    }

    /**
     * Caches a cell's child views; stored as the cell's tag so recycled cells skip findViewById.
     */
    public static class TicketHolder {
        TextView ticketCount;
        TextView moneyCount;
        ImageView bg;
        ImageView selected;
        ImageView moneyCountHigh;
        TextView giveCount;
        View giveBg;
    }
}

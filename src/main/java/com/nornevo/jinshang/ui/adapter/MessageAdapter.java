/*
 * Renders chat messages in a list, inflating a received or sent layout per message by its
 * direction and filling head image, time, text and an image grid backed by a new ImageAdapter.
 */
package com.nornevo.jinshang.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.bean.MessageListBean;
import com.nornevo.jinshang.utils.GlideUtils;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<MessageListBean.ListBean> {
    private Context mContext;
    private LayoutInflater mInflater;

    private class ViewHolder {
        private ImageView ivHead;
        private TextView tvTime;
        private TextView tvContent;
        private GridView gridView;
    }

    public MessageAdapter(@NonNull Context context) {
        super(context, android.R.layout.simple_list_item_1);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MessageListBean.ListBean> data) {
        clear();
        if (data != null) {
            for (MessageListBean.ListBean appEntry : data) {
                add(appEntry);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        MessageListBean.ListBean item = getItem(position);

        View view = null;
        // Every call inflates a new row and holder without reusing convertView, which lets the
        // layout switch between received and sent per position.
        holder = new ViewHolder();
        if (isReceived(item.getDirection())) {
            view = mInflater.inflate(R.layout.adapter_message_received, null);
        } else {
            view = mInflater.inflate(R.layout.adapter_message_sent, null);
        }
        holder.ivHead = view.findViewById(R.id.iv_user_head);
        holder.tvTime = view.findViewById(R.id.tv_time);
        holder.tvContent = view.findViewById(R.id.tv_content);
        holder.gridView = view.findViewById(R.id.gridView);
        GlideUtils.loadCircleImg(item.getMember().getHead_img(), holder.ivHead);
        holder.tvTime.setText(item.getCreated_at());
        holder.tvContent.setText(item.getContent());
        ImageAdapter imageAdapter = new ImageAdapter(mContext);
        holder.gridView.setAdapter(imageAdapter);
        // Received images start at the front of the grid; sent ones go through setDataBackwards,
        // which pads the front with "nothing" entries, e.g. one image becomes two blanks followed
        // by the image.
        if(isReceived(item.getDirection())) {
            imageAdapter.setData(item.getImgs());
        }else
        {
            imageAdapter.setDataBackwards(item.getImgs());
        }
        return view;
    }

    /**
     * Any direction other than exactly "receive", including null, is treated as sent.
     */
    private static final String RECEIVED = "receive";
    private boolean isReceived(String direction) {
        return RECEIVED.equals(direction);
    }

}

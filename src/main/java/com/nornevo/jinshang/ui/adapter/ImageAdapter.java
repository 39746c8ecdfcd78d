/*
 * Backs a grid of thumbnails whose entries are strings: either image URLs or the add icon's
 * drawable id in text form. With canAdd on, every real image gets a delete button, and addData and
 * removeData keep one add-icon placeholder at the end while the list holds fewer than three
 * entries. getData returns the list without that placeholder, and getView loads the placeholder by
 * resource id and everything else by URL through Glide.
 */
package com.nornevo.jinshang.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nornevo.jinshang.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private LayoutInflater mInflater;
    // drawable resource id of the "add" icon, stored as text among the image urls
    private String addIconSrc = String.valueOf(R.drawable.ic_add_image);
    /**
     * When true, delete buttons show and a placeholder is maintained; changed only through
     * setCanAdd.
     */
    private boolean canAdd;

    private class ViewHolder {
        private ImageView imageView;
        private View viewDelete;
    }

    public ImageAdapter(@NonNull Context context) {
        super(context, android.R.layout.simple_list_item_1);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<String> data) {
        clear();
        if (data != null) {
            for (String appEntry : data) {
                add(appEntry);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Pads the front of the caller's list in place with "nothing" entries up to three, so the real
     * images fill the last slots; e.g. two URLs become ["nothing", url1, url2], while lists of
     * three or more get no padding.
     */
    public  void setDataBackwards(List<String> data){
        if(data==null||data.size()==0){
            return;
        }
        int size =  data.size();
        int blankCount = 3 - size;
        for(int i = 0;i<blankCount;i++){
            data.add(0,"nothing");
        }
        setData(data);
    }

    /**
     * Turning it on appends the placeholder if it is absent; turning it off leaves an existing
     * placeholder in the list.
     */
    public void setCanAdd(boolean add) {
        canAdd = add;
        if (canAdd && !haveAddIcon()) {
            addAddIcon();

        }
    }

    @NonNull
    @Override

    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.adapter_image, null);
            holder.imageView = view.findViewById(R.id.imageView);
            holder.viewDelete = view.findViewById(R.id.vbtnDelete);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        String url = getItem(position);
        if (canAdd) {
            holder.viewDelete.setVisibility(View.VISIBLE);
            // The listener reads getItem(position) at click time, removing whatever entry sits
            // there then; the placeholder below gets no delete button.
            holder.viewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeData(getItem(position));
                }
            });
            if (addIconSrc.equals(url)) {
                holder.viewDelete.setVisibility(View.GONE);
                holder.imageView.setClickable(false);
            }
        }
        if(isAddIcon(url)){
            int icon = Integer.parseInt(url);
            Glide.with(mContext).load(icon).into(holder.imageView);
        }else {
            Glide.with(mContext).load(url).into(holder.imageView);
        }
        return view;
    }

    /**
     * The placeholder is taken out before the URL is appended and put back only while fewer than
     * three entries remain, so it stays last; e.g. two images plus placeholder becomes three
     * images and no placeholder.
     */
    public void addData(String imgUrl) {
        if (canAdd && haveAddIcon()) {
            removeAddIcon();
            add(imgUrl);
            if (getCount() < 3) {
                addAddIcon();
            }
        } else {
            add(imgUrl);
        }

    }

    /**
     * Removes the first equal entry, then restores the placeholder when adding is enabled and
     * fewer than three entries remain.
     */
    public void removeData(String imgUrl) {
        remove(imgUrl);
        if (canAdd && getCount() < 3 && !haveAddIcon()) {
            addAddIcon();
        }
    }

    private boolean haveAddIcon() {
        for (int i = 0; i < getCount(); i++) {
            if (addIconSrc.equals(getItem(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean isAddIcon(String str)
    {
        return addIconSrc.equals(str);
    }

    /**
     * Goes through addData, which finds no placeholder at this point and simply appends it.
     */
    private void addAddIcon() {
        addData(addIconSrc);
    }

    private void removeAddIcon() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).equals(addIconSrc)) {
                remove(getItem(i));
            }
        }
    }

    public List<String> getData() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (!addIconSrc.equals(getItem(i))) {
                result.add(getItem(i));
            }
        }
        return result;
    }


}

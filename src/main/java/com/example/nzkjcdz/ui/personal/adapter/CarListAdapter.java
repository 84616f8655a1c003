/*
 * Shows the user's vehicles in a RecyclerView. Each row gets the plate number, a car-type picture
 * loaded from the server by type id, and two circular progress bars set to 100 with fixed
 * placeholder text. A click on the row, or on its add-car text, is passed with that row's vehicle
 * to the OnAddCar listener, if one is set. addCar and updateData change the list but do not notify
 * the RecyclerView, so the caller must call a notify method for the change to show.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.view.CustomCircleProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until addCar is called.
     */
    private ArrayList<PersonInfo.VehicleDtos> vehicleDtos = new ArrayList<>();
    /**
     * Static, so the counter that updateData increments is shared by every instance of this
     * adapter.
     */
    private static int data_name;
    private OnAddCar CarListListener;
    private Random random = new Random();
    /**
     * Taken from the parent in onCreateViewHolder; onBindViewHolder reads colours through it,
     * which works because a holder is always created before it is bound.
     */
    private Context mContext;

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes by the caller and the
     * clear in updateData act on that same list.
     */
    public void addCar(ArrayList<PersonInfo.VehicleDtos> vehicleDtos) {
        this.vehicleDtos = vehicleDtos;
    }

    //更换车辆监听
    public interface OnAddCar {

        /**
         * Called with the row's vehicle when the row itself is clicked.
         */
        void ChangeCarListener(PersonInfo.VehicleDtos vehicleDto);

        /**
         * Called with the row's vehicle when the row's add-car text is clicked.
         */
        void OnAddCarListener(PersonInfo.VehicleDtos vehicleDto);
    }

    /**
     * Only one listener is kept: a second call replaces the first, and passing null stops
     * forwarding.
     */
    public void OnAddCar(OnAddCar carListener) {
        CarListListener = carListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        View view = from.inflate(R.layout.layout_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the listeners below can capture it; each bind replaces both listeners, so a
        // recycled holder reports the vehicle it currently shows.
        final PersonInfo.VehicleDtos info = vehicleDtos.get(position);
        holder.plateno.setText(info.plateno);
        // The address joins RequestURL.URL and the type id; for example, type id 7 ends in
        // "/PicturesAndFiles/car/cartype/7.jpg".
        String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + info.carTypeId + ".jpg";
        // Loading is skipped only when carTypeId is null. The options come from
        // ImageLoadUtils.getRoundnessOptions built on R.mipmap.car_02.
        if (info.carTypeId != null && ("".equals(info.carTypeId) || info.carTypeId.length() != 0)) {
            Log.d("wxc132", "   " + url);
            ImageLoader.getInstance().displayImage(url, holder.car_photo, ImageLoadUtils.getRoundnessOptions(R.mipmap.car_02));
        }
        // Both circles get the same fixed text, colour, text size and full progress; no vehicle
        // data reaches them.
        holder.circleLeft.setTagText("───");
        holder.circleLeft.setTagTextColor(mContext.getResources().getColor(R.color.textcolor_black));
        holder.circleLeft.setXuhangTextSize(100);
        holder.circleLeft.setProgress(100);
        holder.circleLeft.setOutsideColor(mContext.getResources().getColor(R.color.yellow));

        holder.circleRight.setTagText("───");
        holder.circleRight.setTagTextColor(mContext.getResources().getColor(R.color.textcolor_black));
        holder.circleRight.setXuhangTextSize(100);
        holder.circleRight.setProgress(100);
        holder.circleRight.setOutsideColor(mContext.getResources().getColor(R.color.yellow));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CarListListener != null)
                    CarListListener.ChangeCarListener(info);
            }
        });

        holder.tv_addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CarListListener != null)
                    CarListListener.OnAddCarListener(info);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vehicleDtos.size();
    }

    /**
     * Empties the list that addCar received, which is the caller's own list, and increments the
     * shared counter.
     */
    public void updateData() {
        data_name++;

        vehicleDtos.clear();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView plateno;
        TextView tv_addcar;
        TextView tv_title;
        ImageView car_photo;

        CustomCircleProgressBar circleLeft;


        CustomCircleProgressBar circleRight;


        public MyViewHolder(View itemView) {
            super(itemView);
            plateno = itemView.findViewById(R.id.plateno);
            circleLeft = itemView.findViewById(R.id.am_progressbar_left);
            circleRight = itemView.findViewById(R.id.am_progressbar_right);
            car_photo = itemView.findViewById(R.id.car_photo);
            tv_addcar = itemView.findViewById(R.id.tv_addcar);
        }
    }
}

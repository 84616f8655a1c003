/*
 * Fills each car-type row with the type name and a picture. The image loader fetches the picture
 * from an address built from RequestURL.URL and the type's id; for example, id 12 ends in
 * "/PicturesAndFiles/car/cartype/12.jpg". Row creation and recycling are handled by the base
 * BGARecyclerViewAdapter.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.personal.bean.CarTypeInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarTypeAdapter extends BGARecyclerViewAdapter<CarTypeInfo.BrandTypeDtos> {
    public CarTypeAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarTypeInfo.BrandTypeDtos model) {
        helper.setText(R.id.tv_carName, model.carType);
        ImageView iv_car = helper.getView(R.id.iv_car);
        String carUrl = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + model.id + ".jpg";
        // The options come from ImageLoadUtils.getNormalOptions built on R.mipmap.success_car; the
        // load runs for every row, with no check on id.
        ImageLoader.getInstance().displayImage(carUrl, iv_car,ImageLoadUtils.getNormalOptions(R.mipmap.success_car));
    }
}

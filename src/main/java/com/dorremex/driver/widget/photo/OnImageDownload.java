/*
 * Called with a downloaded bitmap, its URL and the target ImageView.
 */
package com.dorremex.driver.widget.photo;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 监控图片下载
 */
public interface OnImageDownload
{

	public void onDownloadSucc(Bitmap bitmap, String imgUrl, ImageView iv);

}

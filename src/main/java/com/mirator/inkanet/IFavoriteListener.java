/*
 * Operations a map favorites screen offers for listing, showing, editing, selecting and deleting
 * locally kept favorite points; select takes a favorite id and a boolean flag.
 */
package com.mirator.inkanet;

import com.welreria.telematics.adapter.entity.mp.PoiFavorite;

import java.util.Collection;

// 地图收藏点的本地编辑内容
public interface IFavoriteListener {
	// 获取收藏点
	public void getFavorites();

	// 显示收藏点
	public void showFavorite();

	// 显示收藏点编辑
	public void showFavoriteEdit();

	// 更新剩余的收藏点
	public void update(Collection<PoiFavorite> favorites);

	// 选择所有收藏点
	public void selectAll();

	// 删除所有选择的收藏点
	public void delete();

	// 取消修改
	public void cancel();
	
	public void select(int id, boolean isShow);
}

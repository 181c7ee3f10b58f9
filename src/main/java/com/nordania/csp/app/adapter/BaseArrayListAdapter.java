/*
 * Supplies the count, item and id bookkeeping for ListView adapters backed by a List, and leaves
 * subclasses to build each row in getView. The data is replaced through either setList overload,
 * and both end by notifying the view. A null list reads as empty.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:列表数据适配器基类,要用到List做为数据源的都要继承此类
 */
public abstract class BaseArrayListAdapter<T> extends BaseAdapter{
	//上下文
	protected Activity mContext;
	//数据列表
	public List<T> mList;
	//显示数据的ListView
	protected  ListView mListView;

    public BaseArrayListAdapter(Activity context){
			this.mContext = context;
    }

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view draws nothing until setList provides data.
		return (mList == null) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int i) {
		return (mList == null) ? null : mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids do not stay attached to items when the list changes.
		return i;
	}


	/**
	 * <p>Description:<p>
	 * 功能:设置List数据
	 * @param list 数据列表
	 */
	public void setList(List<T> list) {
		// The caller's list reference is kept itself, so later changes made through that reference
		// show up after the next notify.
		mList=list;
	   notifyDataSetChanged();
	}

	/**
	 * <p>Description:<p>
	 * 功能:得到数据列表
	 */
	public List<T> getList(){
		return this.mList;
	}

	/**
	 * <p>Description:<p>
	 * 功能:设置数据 将Array数组转换为List
	 */
	public void setList(T[] t) {
		// A null array leaves the current list untouched and skips the refresh. Otherwise the
		// elements are copied in order into a new list sized to the array.
		if(t==null){
			return;
		}
		List<T> list = new ArrayList<T>(t.length);
		for(T element:t){
			list.add(element);
		}
		setList(list);
	}

	/**
	 * <p>Description:<p>
	 * 功能:获得层级Listview
	 */
	public ListView getListView(){
		return mListView;
	}

	/**
	 * <p>Description:<p>
	 * 功能:设置显示数据的ListView
	 * @param listView
	 */
    public void setListView( ListView listView){
		this.mListView=listView;
	}


	@Override
	public abstract View getView(int i, View view, ViewGroup viewGroup);

}

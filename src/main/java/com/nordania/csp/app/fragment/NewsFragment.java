/*
 * Shows one catalogue's news as a paged list with pull-to-refresh and load-more, and opens a web
 * page when an item is tapped. Each request goes through fnewslist using the current page number.
 * The asynchronous answer comes back to result, which uses the shared isRefresh flag to decide
 * whether to replace the list or append to it, and to settle the refresh or load-more state.
 * currentPage and isRefresh are set by onRefreshBegin and onLoadMoreRequested just before each
 * request.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.NewsListActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.NewsListAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.bean.News;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewsFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, IHttpResult
        , BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {

    /**
     * Position index from newInstance. Only index 0 hides the host activity's progress toast in
     * result.
     */
    int index;
    /**
     * Catalogue id, sent as the catalogid request parameter.
     */
    String id;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    /**
     * The 1-based page number for the next request. A refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    int currentPage=1;
    /**
     * Read in result to choose between replacing the data and appending to it. It is true at first
     * so that the initial load counts as a refresh.
     */
    boolean isRefresh=true;
    NewsListAdapter adapter;
    Activity mActivity;
    Context context;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    /**
     * The inflated root, kept across onCreateView calls so that the view and its list state are
     * built only once.
     */
    View view;


    /**
     * The fragment must be created here, because onCreate reads both arguments from the Bundle
     * without a null check.
     */
    public static NewsFragment newInstance(String id,int index) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("index",index);
        args.putString("id", id);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        index=getArguments().getInt("index");
    }
    @Override
    public void onAttach(Context context) {
        this.context=context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity=activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and the first request happen only on the first call. Later calls
        // return the cached view.
        if (view==null){
            view=inflater.inflate(R.layout.fragment_news,container,false);
            ButterKnife.bind(this,view);
            view.setFocusable(true);
            initialView();
        }
        // A cached view may still be attached to the container from an earlier view creation. It
        // is detached first so the framework can add it again without an already-has-a-parent
        // error.
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent!= null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initialView() {
        tvNoneHint.setText(context.getString(R.string.none_data_text));
        adapter =new NewsListAdapter();
        // Load-more is tied to rv, so onLoadMoreRequested fires when the list is scrolled near its
        // end.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The helper configures the refresh header's look, and the fragment then becomes the
        // handler that decides when a pull may start and what it does.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout,context);
        swipeLayout.setPtrHandler(this);
        fnewslist();
    }

    /**
     * Sends the page request for id and currentPage. The LinkedHashMap keeps the parameters in
     * insertion order before the system parameters are added. The answer arrives in result because
     * this fragment is passed as the callback.
     */
    private void fnewslist(){
        IHome iHome=new HomeImpl();

        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        map.put("catalogid",id);
        map.put("page",String.valueOf(currentPage));
        iHome.fnewslist(StringUtil.appendSystemParams(map,context),this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item data comes from the adapter's list at the tapped position. Its detail URL, title,
        // source and source URL are handed to the web activity.
        News news= (News) adapter.getData().get(position);
        String url = news.getDetailUrl();
        String title = news.getTitle();
        String from = news.getNewsfrom();
        String srcUrl = news.getSrcurl();
        WebPublicActivity.startActivity(context,url,true, title, from, srcUrl);
    }



    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Blocks a pull-to-refresh while a load-more is in progress, so the two requests never
        // share the isRefresh and currentPage state. Otherwise the default check allows a pull
        // only when the list is scrolled to its top.
        if (adapter.isLoading()){
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh=true;
        // Sets up a refresh from the first page. result then replaces the adapter's data instead
        // of appending to it.
        currentPage=1;
       fnewslist();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh=false;
        // For example, going from page 2 to 3 requests page 3. If that fails, result brings
        // currentPage back to 2, so the next load-more asks for page 3 again.
        currentPage++;
        fnewslist();
    }


    @Override
    public void result(Object... params) {
        // params holds the success flag, then an Integer result code, then a Map whose "news"
        // entry is the item list. The code and map are read only on success.
        boolean isSuccess=(Boolean)params[0];
        if (isSuccess){
            int ZQCode=(Integer)params[1];
            Map map=(Map)params[2];
            // Data is used only when the code is 1 and the map is not empty. Any other case just
            // ends the current refresh or load-more.
            if (ZQCode==1&&map!=null&&map.size()!=0){
                ArrayList<News> listNews=(ArrayList<News>)map.get("news");
                if (isRefresh){

                    // A refresh with an empty or missing list hides the list and shows the no-data
                    // view. A non-empty list does the reverse.
                    if (listNews!=null&&listNews.size()!=0) {
                        adapter.setNewData(listNews);
                        if (swipeLayout!=null){
                            swipeLayout.setVisibility(View.VISIBLE);
                        }
                        if (llayNoneData!=null){
                            llayNoneData.setVisibility(View.GONE);
                        }

                    }else {
                        if (swipeLayout!=null){
                            swipeLayout.setVisibility(View.GONE);
                        }
                        if (llayNoneData!=null){
                            llayNoneData.setVisibility(View.VISIBLE);
                        }

                    }
                    if (swipeLayout!=null){
                        swipeLayout.refreshComplete();
                    }

                    // After a refresh, load-more is turned off if the new data does not fill the
                    // screen.
                    adapter.disableLoadMoreIfNotFullPage();
                }else {
                    // A page shorter than MyConfig.PAGE_SIZE, or no list at all, means there are
                    // no more pages, so load-more ends. A full page keeps it active.
                    if (listNews==null||listNews.size()< MyConfig.PAGE_SIZE){
                        adapter.loadMoreEnd(false);
                    }else {
                        adapter.loadMoreComplete();
                    }
                    if (listNews!=null){
                        adapter.addData(listNews);
                    }
                }

            }else if (!isRefresh){
                adapter.loadMoreEnd(false);
            }else if (swipeLayout!=null){
                swipeLayout.refreshComplete();
            }
        }else {
            if (!isRefresh){
                adapter.loadMoreFail();
                // A failed load-more undoes the increment from onLoadMoreRequested, so a retry
                // asks for the same page.
                currentPage--;
            }else if (swipeLayout!=null){
                swipeLayout.refreshComplete();
            }
        }
        // Runs after every response, whether it succeeded or failed. For index 0, the host must be
        // a NewsListActivity, or the cast throws.
        if (index==0) {
            ((NewsListActivity) mActivity).hideProgressToast();
        }
    }
}

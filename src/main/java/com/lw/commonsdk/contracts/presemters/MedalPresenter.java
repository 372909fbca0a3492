/*
 * Loads the current user's medal list one page at a time. Each request puts userId and page into a
 * JSON body, fetches the list from the remote store, and passes the result with its page number to
 * setData.
 */
package com.lw.commonsdk.contracts.presemters;

import com.lw.commonsdk.contracts.RefreshAndLoadMoreContract;
import com.lw.commonsdk.data.JsonUtil;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.gen.MedalModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MedalPresenter extends RefreshAndLoadMoreContract.Presenter<MedalModel> {


    /**
     * Starts at 1 and is shared by both request methods, so a refresh throws away any load-more
     * progress.
     */
    private int page = 1;

    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and an object without userId and page
            // is returned.
            jsonObject.put("userId", SharedPreferencesUtil.getInstance().getUserId());
            jsonObject.put("page", page);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void requestRefresh( int classifyType) {
        page = 1;



        setData(RemoteDataStore.getInstance().getMedalList(JsonUtil.getRequestBody(getJson())), page);
    }

    @Override
    public void requestLoadMore( int classifyType) {
        // Incremented before getJson runs, so the first load more after a refresh requests page 2.
        page += 1;



        setData(RemoteDataStore.getInstance().getMedalList(JsonUtil.getRequestBody(getJson())), page);
    }
}

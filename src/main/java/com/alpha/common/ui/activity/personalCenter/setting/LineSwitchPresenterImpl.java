/*
 * Loads the list of server lines and falls back through saved line URLs when loading fails. It
 * also measures the response time of single lines and flags the fastest one. loadLines starts from
 * the default base URL. loadLineList posts the line code to the line-list path of a given base
 * and, on the io thread, finds which returned line matches the current base link. It then hands
 * the reply to LineListCallback. After repeated failures that callback calls switchLine, which
 * cancels pending work and loads from the saved URL after the last one tried.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.UrlQueryResult;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LineInfo;
import com.obrovan.test.LineRequest;
import com.obrovan.test.RequestHeaders;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LineSwitchPresenterImpl implements LineSwitchPresenter {
    final Context context;
    LineSwitchView view;
    CompositeDisposable disposables;
    /**
     * Index, in the latest list, of the line equal to the current base link. It is written on the
     * io thread in doOnNext and read on the main thread by LineListCallback.
     */
    int selectedIndex = -1;
    /**
     * Shared with LineListCallback; counts retries of the current base URL and is reset on success
     * or before a switch.
     */
    int retryCount = 0;
    /**
     * Counts switches. It is private and never reset, so once it reaches the size of the saved
     * set, switchLine loads nothing more.
     */
    private int switchCount;

    public LineSwitchPresenterImpl(Context cxt, @NonNull LineSwitchView view) {
        this.context = cxt;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadLines() {
        String baseUrl = context.getString(StringRes.default_base_url);
        loadLineList(baseUrl);
    }

    @Override
    public void onDestroy() {
        // Disposing the pending requests and retry timers keeps their callbacks from running after
        // destroy.
        disposables.clear();
        view = null;
    }

    final void switchLine(String lastUrl) {
        // Cancels any pending retry timer or request before the next line starts, so two loads do
        // not overlap.
        disposables.clear();
        // This set was saved by SaveLinesConsumer after an earlier successful load. With no such
        // set, nothing is switched.
        Set<String> lines = AppConfig.serverLinks.get(context);
        if (lines != null && lines.size() > 0 && switchCount < lines.size()) {
            Iterator<String> iterator;
            iterator = lines.iterator();
            // Picks the URL after lastUrl in the set's iteration order, wrapping to the first. For
            // saved [A, B, C], lastUrl B gives index 1 and loads C. lastUrl C gives index 2, the
            // last, and wraps to A. A lastUrl not in the set loads A.
            if (!TextUtils.isEmpty(lastUrl)) {
                boolean contains = false;
                int index = -1;
                while (iterator.hasNext()) {
                    index++;
                    String url = iterator.next();
                    if (lastUrl.equals(url)) {
                        contains = true;
                        break;
                    }
                }
                if (contains) {
                    if (index == lines.size() - 1) {
                        iterator = lines.iterator();
                        if (iterator.hasNext()) {
                            String url = iterator.next();
                            loadLineList(url);
                        }
                    } else {
                        // A second walk stops at the matched position and takes the following
                        // element. That element exists because index is below size - 1.
                        iterator = lines.iterator();
                        int i = -1;
                        while (iterator.hasNext()) {
                            i++;
                            String url = iterator.next();
                            if (i == index) {
                                if (iterator.hasNext()) {
                                    url = iterator.next();
                                    loadLineList(url);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    iterator = lines.iterator();
                    if (iterator.hasNext()) {
                        String url = iterator.next();
                        loadLineList(url);
                    }
                }
            } else {
                // An empty lastUrl simply loads the first saved URL.
                if (iterator.hasNext()) {
                    String url = iterator.next();
                    loadLineList(url);
                }
            }
            switchCount++;
        }
    }

    final void loadLineList(String baseUrl) {
        LineRequest request = new LineRequest();

        ConfigItem lineCode = AppConfig.LINE_CODE;
        // Uses the saved line code when one is set, otherwise the default code from resources.
        if(!TextUtils.isEmpty(lineCode.get(context))){
            request.setCode(lineCode.get(context));
        }else{
            request.setCode(context.getString(StringRes.default_line_code));
        }
        ApiClient.getInstance().getService()
                .requestByPath(RequestHeaders.getUserHeaders(context),
                        request, baseUrl + "/lottery-opencode/api/app/getApiLine")
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<List<LineInfo>>>() {
                    @Override
                    public void accept(ApiResponse<List<LineInfo>> response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            int index = 0;
                            String current = AppConfig.baseLink.get(context);

                            // Without a saved base link, the default line URL is taken as the
                            // current one.
                            if (TextUtils.isEmpty(current)) {
                                current = context.getString(StringRes.default_line_url);
                            }
                            // For example, current U2 with data [U1, U2, U3] gives selectedIndex
                            // 1. With no match the loop finishes without writing selectedIndex.
                            for (LineInfo line : response.getData()) {
                                if (current.equals(line.getLineUrl())) {
                                    selectedIndex = index;
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LineListCallback(this, context, baseUrl));
    }

    /**
     * Picks the line with the smallest non-negative delay; negative delays, such as the -1
     * testLine reports on failure, are skipped. Ties keep the earlier index. Delays [-1, 120, 80,
     * 80] give best 2. If every delay is negative, best stays -1 and no line is flagged. Every
     * item is refreshed either way.
     */
    @Override
    public void onAllLinesChecked(List<LineInfo> lines) {
        int best = -1;
        for (int i = 0; i < lines.size(); i++) {
            long delay = lines.get(i).getDelayMillis();
            if (delay >= 0 && (best < 0 || delay < lines.get(best).getDelayMillis())) best = i;
        }
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setBest(i == best);
            if (view != null) view.onItemRefresh(i);
        }
    }

    @Override
    public void testLine(int position, String baseUrl) {
        // Taken when the call is made, so the measured time includes scheduling and the whole
        // request.
        long startTime = System.currentTimeMillis();
        String url = baseUrl + "/" + context.getString(StringRes.api_path) + "/api/v2/app/getApiLineRspTime";
        ApiClient.getInstance().getService()
                .requestByPathNoBody(RequestHeaders.getUserHeaders(context), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UrlQueryResult>(context, false, false) {
                    @Override
                    public void onSuccess(UrlQueryResult response) {
                        long latency;
                        if (response != null && !TextUtils.isEmpty(response.getContent())) {
                            long endTime = System.currentTimeMillis();
                            // elapsed time per kilobyte of the response
                            long received = Math.max(1, response.getContent().length() * 2 / 1000);
                            latency = (endTime - startTime) / received;
                        } else {
                            // With empty content the result is half the elapsed time; for example,
                            // 400 ms gives 200.
                            latency = (System.currentTimeMillis() - startTime) / 2;
                        }
                        view.onLatencyResult(position, latency);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFailure(String message) {
                        // -1 marks a failed test, which onAllLinesChecked then ignores.
                        view.onLatencyResult(position, -1);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

}

/*
 * Full-screen picker that loads country codes off the main thread, lists them grouped with sticky
 * headers and group-end dividers, and returns the tapped country to the caller as an activity
 * result. onCreate builds the views before starting the load, because the load's result handler
 * writes to the adapter and the quick index bar created there. The loader's groups are flattened
 * into one row list plus a list of group names, and both are delivered together on the main
 * thread. Tapping a letter in the bar scrolls to that group's first row through the adapter's
 * letter lookup. The only subscription is held in a CompositeDisposable that is cleared when the
 * activity is destroyed.
 */
package ca.jalvabex.android.widgets.selectcountry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean;
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeGroupBean;
import ca.jalvabex.android.widgets.selectcountry.service.AreaInfoLoader;
import ca.jalvabex.android.widgets.selectcountry.service.BothValue;
import ca.jalvabex.android.widgets.selectcountry.stickyheader.StickyRecyclerHeadersDecoration;

import jalvabex.app.android.widgets.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FTSelectCountryActivity extends AppCompatActivity {
    /**
     * Intent extra key under which the chosen CountryCodeBean is returned.
     */
    public static final String FT_INTENT_COUNTRY_DATA = "FT_INTENT_COUNTRY_DATA";

    private QuickIndexBar quickIndexBar;

    private RecyclerView recyclerView;

    private CountryCodeAdapter countryCodeAdapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The caller receives the result in onActivityResult with the same requestCode; the bean is
     * under FT_INTENT_COUNTRY_DATA when the result is RESULT_OK.
     */
    public static void startCountryCodeActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FTSelectCountryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        initView();
        initData();
    }

    private void initView() {
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true);
        TextView titleTV = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recycler);
        quickIndexBar = findViewById(R.id.quick_index_bar);
        initRecyclerView(recyclerView);
        ImageView ivCloseView = findViewById(R.id.close_iv);
        initCloseImageView(ivCloseView);
        initQuickIndexBar(quickIndexBar);
    }

    /**
     * Creates the adapter field as a side effect, so it must run before initData and before any
     * letter tap. The sticky-header decoration is added before the divider decoration, and both
     * read the same adapter.
     */
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countryCodeAdapter = new CountryCodeAdapter();
        // The bean is Parcelable, which lets it travel as an intent extra; finishing right after
        // setResult hands it back to the caller.
        countryCodeAdapter.setOnCountryCodeItemClickListener((view, cityBean) -> {
            Intent intent = new Intent();
            intent.putExtra(FT_INTENT_COUNTRY_DATA, cityBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mRecyclerView.setAdapter(countryCodeAdapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(countryCodeAdapter);
        mRecyclerView.addItemDecoration(headersDecor);

        //Add Divider Decoration
        mRecyclerView.addItemDecoration(new GroupEndDividerItemDecoration(this,
                ContextCompat.getDrawable(this, R.drawable.ft_select_country_code_list_divider_shape)));
    }

    protected void initCloseImageView(ImageView closeImageView) {
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
        // country.
        closeImageView.setOnClickListener(v -> FTSelectCountryActivity.this.finish());
    }

    protected void initQuickIndexBar(QuickIndexBar quickIndexBar) {
        quickIndexBar.setLetterChangeListener(letter -> {
            // Empty letters and letters with no matching group do nothing.
            if (TextUtils.isEmpty(letter)) {
                return;
            }
            int position = countryCodeAdapter.getPositionByLetter(letter);
            if (position < 0) {
                return;
            }
            recyclerView.scrollToPosition(position);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).setStackFromEnd(true);
        });
    }

    private void initData() {
        disposables.add(loadCountryCodeByRxJava(this));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending load so its result is not delivered to a destroyed
        // activity's views.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }

    private Disposable loadCountryCodeByRxJava(Context context) {
        // The emitter body runs on an io thread because of subscribeOn, and it emits exactly one
        // pair and then completes.
        return Observable.create((ObservableOnSubscribe<BothValue<List<CountryCodeBean>, ArrayList<String>>>) emitter -> {
            if (emitter == null) {
                return;
            }
            // A subscription disposed before the work starts skips the load entirely.
            if (emitter.isDisposed()) {
                emitter.onComplete();
                return;
            }

            List<CountryCodeGroupBean> countryCodeGroupList = AreaInfoLoader.getInstance().execute(context);
            List<CountryCodeBean> countryCodeList = new ArrayList<>();
            ArrayList<String> letters = new ArrayList<>();
            // Rows keep the loader's group order, and each non-null group adds its name to letters
            // even when it has no rows; null groups add neither.
            for (CountryCodeGroupBean item : countryCodeGroupList) {
                if (item == null) {
                    continue;
                }
                List<CountryCodeBean> countryCodes = item.getAreaCodes();
                if (countryCodes != null) {
                    countryCodeList.addAll(countryCodes);
                }
                letters.add(item.getGroup());
            }
            emitter.onNext(BothValue.of(countryCodeList, letters));
            emitter.onComplete();
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                //onErrorReturn is similar to onErrorResumeNext, both onErrorReturn and onErrorResumeNext can handle the onError signals, the difference is how they handle the error.
                //onErrorResumeNext subscribe to fallback observable, but onErrorReturn will return a value.
                .onErrorReturn(throwable -> BothValue.empty())
                .subscribe(new Consumer<BothValue<List<CountryCodeBean>, ArrayList<String>>>() {
                    // Runs on the main thread, either with the loaded pair or with the empty pair
                    // that onErrorReturn emits after a loading failure; onErrorReturn sits after
                    // observeOn, so that fallback also arrives here on the main thread.
                    @Override
                    public void accept(BothValue<List<CountryCodeBean>, ArrayList<String>> result) throws Exception {
                        // Both calls tolerate null values such as an empty pair may carry: the row
                        // list then stays as it was and the bar is hidden.
                        updateCountryCodeList(result.getValue1());
                        updateLetterList(result.getValue2());
                    }
                }, Functions.emptyConsumer(), Functions.EMPTY_ACTION);
    }

    public void updateCountryCodeList(List<CountryCodeBean> countryCodeList) {
        countryCodeAdapter.setCountryCodeList(countryCodeList);
    }

    public void updateLetterList(ArrayList<String> letters) {
        // INVISIBLE keeps the bar's layout space, so the list does not shift between the two
        // states.
        if (letters == null || letters.size() == 0) {
            quickIndexBar.setVisibility(View.INVISIBLE); // 当没有数据的时候，quickIndexBar 不可见
            return;
        }
        quickIndexBar.setLetters(letters);
        quickIndexBar.setVisibility(View.VISIBLE);
        // New letters can change both what the bar draws and the size it needs, hence a redraw and
        // a new layout pass.
        quickIndexBar.invalidate();
        quickIndexBar.requestLayout();
    }
}

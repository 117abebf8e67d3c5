package app.horoscope;

import android.content.Context;

import com.quanelio.cancer.R;

import java.util.ArrayList;

public class HoroscopeTabsAdapter extends c.k.b.h0 {
   /**
    * Four string resource ids, one per tab title, so valid positions are 0 to 3.
    */
   public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3, R.string.tab_text_4};
   public final Context context;

   public HoroscopeTabsAdapter(Context context, c.k.b.c0 fm) {
      super(fm);
      new ArrayList<>();
      this.context = context;
   }


}

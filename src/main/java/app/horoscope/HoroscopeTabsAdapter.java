/*
 * Pager adapter with four tabs backed by DailyFragment, WeeklyFragment, MonthlyFragment and
 * YearlyFragment, each titled from a string resource in tabTitles. getCount returns the length of
 * tabTitles, so the number of tabs follows that array. Each getItem call builds a new fragment.
 */
package app.horoscope;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quanelio.cancer.DailyFragment;
import com.quanelio.cancer.MonthlyFragment;
import com.quanelio.cancer.R;
import com.quanelio.cancer.WeeklyFragment;
import com.quanelio.cancer.YearlyFragment;

public class HoroscopeTabsAdapter extends FragmentPagerAdapter {
   public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3, R.string.tab_text_4};
   public final Context context;

   public HoroscopeTabsAdapter(Context context, FragmentManager fm) {
      super(fm);
      this.context = context;
   }

   @Override
   public Fragment getItem(int position) {
      switch (position) {
         case 0:
            return new DailyFragment();
         case 1:
            return new WeeklyFragment();
         case 2:
            return new MonthlyFragment();
         // Position 3, and any position past it, gets a YearlyFragment. A title added to tabTitles
         // would therefore show a YearlyFragment until a case is added for it.
         default:
            return new YearlyFragment();
      }
   }

   @Override
   public CharSequence getPageTitle(int position) {
      // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException; the pager asks only for
      // positions below getCount.
      return context.getResources().getString(tabTitles[position]);
   }

   @Override
   public int getCount() {
      return tabTitles.length;
   }
}

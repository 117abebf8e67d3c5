package app.horoscope.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

import app.util.text.TextHelpers;

public class HoroscopeClient {
    public String dateLabel;
    public String summary;
    public String details;

    public HoroscopeClient() {
        dateLabel = "";
        summary = "";
        details = "";
    }

    public String fetchYearly(String sign) throws IOException {
        Date date = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, date.getYear() + 1900);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        String dateString = formatDate(calendar);
        String lang = Locale.getDefault().getLanguage();
        if (lang == null) {
            lang = "en";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
            System.getProperty("horoscope.url", "https://service.example/girls") + "?" +
            "tipo=yearly&segno=" + sign + "&data=" + dateString + "&lang=" +
                lang.toLowerCase().trim() + "&ver=1"
        ).openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("GET");
        connection.connect();
        connection.getOutputStream().flush();
        BufferedReader reader;
        if (lang.equals("ru") || lang.equals("ja") || lang.equals("zh") || lang.equals("vi")) {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
        } else {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "ISO-8859-1"));
        }
        String line = reader.readLine();
        StringTokenizer tokenizer = new StringTokenizer(line, "@###@");
        tokenizer.nextToken();
        tokenizer.nextToken();
        String horoscope = tokenizer.nextToken();
        reader.close();
        connection.disconnect();
        dateLabel = dateString.substring(0, 4);
        return horoscope;
    }

    public void fetchToday(String sign) throws IOException {
        Date date = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        String dateString = formatDate(calendar);
        fetchDaily(sign, dateString);
    }

    public void fetchDaily(String sign, String dateString) throws IOException {
        String lang = Locale.getDefault().getLanguage();
        if (lang == null) {
            lang = "en";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
            System.getProperty("horoscope.url", "https://service.example/girls") + "?" +
            "tipo=daily&segno=" + sign + "&data=" + dateString + "&lang=" +
                lang.toLowerCase().trim() + "&ver=1"
        ).openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("GET");
        connection.connect();
        connection.getOutputStream().flush();
        BufferedReader reader;
        if (lang.equals("ru") || lang.equals("ja") || lang.equals("zh") || lang.equals("vi")) {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
        } else {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "ISO-8859-1"));
        }
        String line = reader.readLine();
        StringTokenizer tokenizer = new StringTokenizer(line, "@###@");
        tokenizer.nextToken();
        tokenizer.nextToken();
        String horoscope = tokenizer.nextToken();
        String details = tokenizer.nextToken();
        summary = horoscope;
        this.details = details.replace('\u0001', '\n');
        reader.close();
        connection.disconnect();
        int year = Integer.parseInt(dateString.substring(0, 4));
        int month = Integer.parseInt(dateString.substring(4, 6)) - 1;
        int day = Integer.parseInt(dateString.substring(6, 8));
        Date date = new GregorianCalendar(year, month, day).getTime();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        dateLabel = dateFormat.format(date);
    }

    // Formats the calendar date as yyyyMMdd
    public final String formatDate(Calendar calendar) {
        String day = "";
        if (calendar.get(Calendar.DATE) < 10) {
            day = TextHelpers.newBuilder("0")
                .append(calendar.get(Calendar.DATE))
                .toString();
        } else {
            day = TextHelpers.newBuilder("")
                .append(calendar.get(Calendar.DATE))
                .toString();
        }

        String month = "";
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            month = TextHelpers.newBuilder("0")
                .append(calendar.get(Calendar.MONTH) + 1)
                .toString();
        } else {
            month = TextHelpers.newBuilder("")
                .append(calendar.get(Calendar.MONTH) + 1)
                .toString();
        }

        String year = TextHelpers.newBuilder("")
            .append(calendar.get(Calendar.YEAR))
            .toString();
        return TextHelpers.concatThree(year, month, day);
    }

    public String fetchMonthly(String sign, Date date) throws IOException {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, date.getYear() + 1900);
        calendar.set(Calendar.MONTH, date.getMonth());
        calendar.set(Calendar.DATE, 1);
        String dateString = formatDate(calendar);
        String lang = Locale.getDefault().getLanguage();
        if (lang == null) {
            lang = "en";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
            System.getProperty("horoscope.url", "https://service.example/girls") + "?" +
            "tipo=monthly&segno=" + sign + "&data=" + dateString + "&lang=" +
                lang.toLowerCase().trim() + "&ver=1"
        ).openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("GET");
        connection.connect();
        connection.getOutputStream().flush();
        BufferedReader reader;
        if (lang.equals("ru") || lang.equals("ja") || lang.equals("zh") || lang.equals("vi")) {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
        } else {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "ISO-8859-1"));
        }
        String line = reader.readLine();
        StringTokenizer tokenizer = new StringTokenizer(line, "@###@");
        tokenizer.nextToken();
        tokenizer.nextToken();
        String horoscope = tokenizer.nextToken();
        reader.close();
        connection.disconnect();
        int year = Integer.parseInt(dateString.substring(0, 4));
        int month = Integer.parseInt(dateString.substring(4, 6)) - 1;
        int day = Integer.parseInt(dateString.substring(6, 8));
        Date date0 = new GregorianCalendar(year, month, day).getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        dateLabel = dateFormat.format(date0);
        return horoscope;
    }

    public String fetchWeekly(String sign, Date date) throws IOException {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Step back to the Sunday that starts the week
        for (int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
             weekDay != Calendar.SUNDAY; weekDay = calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        String dateString = formatDate(calendar);
        String lang = Locale.getDefault().getLanguage();
        if (lang == null) {
            lang = "en";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
            System.getProperty("horoscope.url", "https://service.example/girls") + "?" +
            "tipo=weekly&segno=" + sign + "&data=" + dateString + "&lang=" +
                lang.toLowerCase().trim() + "&ver=1"
        ).openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("GET");
        connection.connect();
        connection.getOutputStream().flush();
        BufferedReader reader;
        if (lang.equals("ru") || lang.equals("ja") || lang.equals("zh") || lang.equals("vi")) {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
        } else {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "ISO-8859-1"));
        }
        String line = reader.readLine();
        StringTokenizer tokenizer = new StringTokenizer(line, "@###@");
        tokenizer.nextToken();
        tokenizer.nextToken();
        String horoscope = tokenizer.nextToken();
        reader.close();
        connection.disconnect();
        int year = Integer.parseInt(dateString.substring(0, 4));
        int month = Integer.parseInt(dateString.substring(4, 6)) - 1;
        int day = Integer.parseInt(dateString.substring(6, 8));
        GregorianCalendar labelCalendar = new GregorianCalendar(year, month, day);
        labelCalendar.add(Calendar.DATE, 1);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        dateLabel = dateFormat.format(labelCalendar.getTime());
        return horoscope;
    }
}

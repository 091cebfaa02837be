/*
 * Shows each alarm, held as a map of string fields, as one list row with its time, name, sound
 * name, weekday markers and an on/off image. getView inflates a row once and keeps its child views
 * in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. Every visible
 * property is then set again from the map at that position. Tapping the image writes the alarm
 * back through AlarmDAO with Status flipped between "1" and "0", then passes the new status to the
 * hosting AlarmActivity's changeAlarmIcon.
 */
package com.oblavio.alarmrpro.dashbard;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * This is the custom adapter .
 * The getView method is called for each item in the 'list' arraylist.
 */
	
public class AlarmListAdapter extends BaseAdapter {
    /**
     * Keys read from each map are TimeStamp, DayList, SongName, AlarmName, Status, _id, Time and
     * day; the constructor and setList replace this empty default with the caller's list itself,
     * not a copy.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> dayList= new ArrayList<String>();
    /**
     * Both formatters use the default time zone, so a TimeStamp in epoch milliseconds shows as
     * local wall-clock time.
     */
    private SimpleDateFormat sdfFor24 = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdfFor12 = new SimpleDateFormat("hh:mm a");
    private Handler handler=new Handler();
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("hh:mm:ss");
    /**
     * Constructor that initializes our task list and inflater object .
     *
     * @param context
     * @param list
     */
    public AlarmListAdapter(FragmentActivity context, ArrayList<HashMap<String, String>> list) {
        // The context must be an AlarmActivity at runtime, because the image click handler casts
        // it to one.
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);

    }

    /**
     * Function that gets size of the 'list' arraylist
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Function that gets the data entry of the 'list' array at the specified position.
     *
     * @param position
     * @return Object
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Function returns the data item's id.
     *
     * @param position
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an alarm's id changes when the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * This function is executed per each item in the list.
     * It maps the data in the Arraylist into the text box variables for each item.
     *
     * @param position
     * @param convertView
     * @param parent
     * @return View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       
        // A fresh holder is built on every call but is only filled when a new row is inflated; for
        // a recycled row it is replaced by the one saved in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
        convertView = inflater.inflate(R.layout.alarm_list_item, null);
        holder.ll_alarmlist=((LinearLayout)convertView.findViewById(R.id.ll_alarmlist));
        holder.txt_Day1=((TextView)convertView.findViewById(R.id.txtDay1));
        holder.txt_Day2=((TextView)convertView.findViewById(R.id.txtDay2));
        holder.txt_Day3=((TextView)convertView.findViewById(R.id.txtDay3));
        holder.txt_Day4=((TextView)convertView.findViewById(R.id.txtDay4));
        holder.txt_Day5=((TextView)convertView.findViewById(R.id.txtDay5));
        holder.txt_Day6=((TextView)convertView.findViewById(R.id.txtDay6));
        holder.txt_Day7=((TextView)convertView.findViewById(R.id.txtDay7));
        holder.alarmName = (TextView) convertView.findViewById(R.id.alarmName);
        holder.alarmImage = (ImageView)convertView.findViewById(R.id.alarmImage);
        holder.songname = (TextView) convertView.findViewById(R.id.sound);
        holder.txtAlarm=(TextView)convertView.findViewById(R.id.displayAlarm);
        convertView.setTag(holder);
        }else{
        	holder=(ViewHolder) convertView.getTag();
        }
        // Alpha 150 of 255 leaves the row background partly see-through.
        holder.ll_alarmlist.getBackground().setAlpha(150);
        
        // Any failure in this block, such as a non-numeric TimeStamp, is printed and skipped, so
        // the row is still drawn.
        try {
        	Long setLonVal = Long.parseLong(list.get(position).get("TimeStamp"));
             
             Date otherInput = new Date();
     		 DateFormat formatter=new SimpleDateFormat("hh:mm a");
     		 String dateFormatted=formatter.format(otherInput);
     		// Formatting to "hh:mm a" and parsing back keeps only the hour and minute, so
     		// otherInputlon is the current time of day in milliseconds from the start of the epoch
     		// day in the local zone.
     		otherInput=formatter.parse(dateFormatted);
    		
    		long interval= 0;
    		 long otherInputlon = otherInput.getTime();
    		
    		 // Time left until the alarm; the results are not used further
    		 if (otherInputlon < setLonVal) {
				interval = (setLonVal-otherInputlon);
					int hh = (int) interval / 3600 / 1000;
					int rest = (int) interval - hh * 3600;
					int mm = (int) (interval / 1000 / 60) % 60;
					int ss = (rest - mm * 60) / 1000 % 60;
				}
			 else {
				
				 // When the alarm time is not later than now, one day (86,400,000 ms) is added to
				 // reach the next alarm; with both values counted from the same day start, now
				 // 23:00 (82,800,000) and alarm 07:00 (25,200,000) give 25,200,000 + 86,400,000 -
				 // 82,800,000 = 28,800,000 ms, eight hours.
				 interval = (setLonVal+86400000 - otherInput.getTime());
					
		    		 int hh = (int) interval / 3600 / 1000;
						 int rest = (int) interval - hh * 3600;
						 int mm = (int) (interval / 1000 / 60) % 60;
						 int ss = (rest - mm * 60) / 1000 % 60;
			}
    		 
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        

        // DayList is stored like "[Sun, Wed]"; removing the brackets gives "Sun, Wed", which the
        // loop below splits on commas and trims to "Sun" and "Wed", marking txtDay1 and txtDay4.
        // Any token that is not a three-letter day name marks nothing, and an empty list marks no
        // day.
        String day = list.get(position).get("DayList").replace("[", "").replace("]", "").trim();

        // Only the part before the first "@Alarmr@" separator is shown; a name without the
        // separator is shown whole.
        holder.songname.setText((list.get(position).get("SongName")).split("@Alarmr@")[0]);
        
        // Every day starts grey and plain, as a recycled row still shows its previous alarm's days.
        for (TextView t : new TextView[] { holder.txt_Day1, holder.txt_Day2, holder.txt_Day3, holder.txt_Day4, holder.txt_Day5, holder.txt_Day6, holder.txt_Day7 }) {
        	t.setPaintFlags(t.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        	t.setTextColor(android.graphics.Color.parseColor("#858585"));
        }
        // Matching ignores case, and txtDay1 through txtDay7 run from Sunday to Saturday.
        for (int j = 0; j < day.split(",").length; j++) {
        	
        	if (day.split(",")[j].trim().equalsIgnoreCase("Sun")) {
				 
        		holder.txt_Day1.setPaintFlags(holder.txt_Day1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        		holder.txt_Day1.setTextColor(android.graphics.Color.WHITE);
				dayList.add("Sun");
			 }
			 else if (day.split(",")[j].trim().equalsIgnoreCase("Mon")) {
				 
				 holder.txt_Day2.setPaintFlags(holder.txt_Day2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 holder.txt_Day2.setTextColor(android.graphics.Color.WHITE);
				 dayList.add("Mon");
			 }
			 else if (day.split(",")[j].trim().equalsIgnoreCase("Tue")) {
				 holder.txt_Day3.setPaintFlags(holder.txt_Day3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 holder.txt_Day3.setTextColor(android.graphics.Color.WHITE);
				 dayList.add("Tue");
			 }
			 else if (day.split(",")[j].trim().equalsIgnoreCase("Wed")) {
				 holder.txt_Day4.setPaintFlags(holder.txt_Day4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 holder.txt_Day4.setTextColor(android.graphics.Color.WHITE);
				 dayList.add("Wed");
			 }
			 else if (day.split(",")[j].trim().equalsIgnoreCase("Thu")) {
				 holder.txt_Day5.setPaintFlags(holder.txt_Day5.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 holder.txt_Day5.setTextColor(android.graphics.Color.WHITE);
				 dayList.add("Thu");
			 }
			 else if (day.split(",")[j].trim().equalsIgnoreCase("Fri")) {
				 holder.txt_Day6.setPaintFlags(holder.txt_Day6.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 holder.txt_Day6.setTextColor(android.graphics.Color.WHITE);
				 dayList.add("Fri");
			 }
			 else if (day.split(",")[j].trim().equalsIgnoreCase("Sat")) {
				 holder.txt_Day7.setPaintFlags(holder.txt_Day7.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 holder.txt_Day7.setTextColor(android.graphics.Color.WHITE);
				 dayList.add("Sat");
			 }
		}
        
        // TIME_12_24 holds "12" or "24", or null when never set; null and "12" both use the
        // 12-hour format with AM/PM. TimeStamp is parsed here outside the try, so it must be a
        // numeric millisecond value.
        if(Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24)!=null){
                if(Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24).contains("24")){
                	holder.txtAlarm.setText(sdfFor24.format(Long.parseLong(list.get(position).get("TimeStamp"))));
                
                }else{
                	holder.txtAlarm.setText(sdfFor12.format(Long.parseLong(list.get(position).get("TimeStamp"))));
                
                }
        }else{
        	holder.txtAlarm.setText(sdfFor12.format(Long.parseLong(list.get(position).get("TimeStamp"))));
        }
        holder.alarmName.setText(list.get(position).get("AlarmName"));
        
        // Status "1" means enabled, shown at full opacity with the on drawable; any other value
        // shows the off drawable at alpha 100.
        if(list.get(position).get("Status").equalsIgnoreCase("1")){
        Log.e("", "change image on ");
        

    			holder.alarmImage.setAlpha(255);
    			
    		
        	holder.alarmImage.setBackgroundResource(R.drawable.alarm_sm1);
        }else{
        	Log.e("", "change image off ");
    		
    				holder.alarmImage.setAlpha(100);
    			
    		
        	holder.alarmImage.setBackgroundResource(R.drawable.alarm_sm1_off);
        	
        }
        
        
        // The listener reads the map at click time, writes every field back unchanged except
        // Status, and tells the activity the new status (0 after turning off, 1 after turning on);
        // the map's own Status is not changed here.
        holder.alarmImage.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				if(list.get(position).get("Status").equalsIgnoreCase("1")){
				AlarmDAO.updateAlarmData(list.get(position).get("_id"), list.get(position).get("Time"), list.get(position).get("TimeStamp"), list.get(position).get("AlarmName"), list.get(position).get("SongName"), list.get(position).get("DayList"), "0",list.get(position).get("day"));
				((AlarmActivity)AlarmListAdapter.this.context).changeAlarmIcon(0);
				}else{
					AlarmDAO.updateAlarmData(list.get(position).get("_id"), list.get(position).get("Time"), list.get(position).get("TimeStamp"), list.get(position).get("AlarmName"), list.get(position).get("SongName"), list.get(position).get("DayList"), "1",list.get(position).get("day"));
					((AlarmActivity)AlarmListAdapter.this.context).changeAlarmIcon(1);
				}
			}
		});
        

		return convertView;
    }

    /**
     * Function for setting the task list if needed.
     *
     * @param list
     */
    public void setList(ArrayList<HashMap<String, String>> list) {
        // Only the reference is swapped; the caller must still notify the adapter for the list to
        // redraw.
        this.list = list;
    }

    /**
     * Caches the row's child views so getView looks them up once per inflated row.
     */
    public class ViewHolder{
    	private TextView txt_Day1;
    	private TextView txt_Day2;
    	private TextView txt_Day3;
    	private TextView txt_Day4;
    	private TextView txt_Day5;
    	private TextView txt_Day6;
    	private TextView txt_Day7;
    	private TextView alarmName;
    	private TextView txtAlarm;
    	private TextView songname;
    	private LinearLayout ll_alarmlist;
    	private ImageView alarmImage;
    }
}

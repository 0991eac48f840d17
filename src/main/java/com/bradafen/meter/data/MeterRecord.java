package com.bradafen.meter.data;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;

/**
 * @description 测光实体类
 **/
@Keep
@Entity(tableName = "record")
public final class MeterRecord implements Cloneable{

  /** 主键 ID **/
  @PrimaryKey(autoGenerate = true)
  public long id;
  // 测量模式
  public int mode = MeterMode.MEASURE_MODE;
  // 测量最小值
  public int meterMinValue;
  // 测量平均值
  public int meterAvgValue;
  // 测量最大值
  public int meterMaxValue;
  // 备注
  public String remark = "";
  // 开始时间戳
  public long startTimeStamp;
  // 结束时间戳
  public long endTimeStamp;

  /**
   * Calendar.getInstance uses the device's default time zone, so the cutoff is 23:59:59.999 local
   * time on the current day.
   */
  public long getEndOfTodayTimestamp() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MILLISECOND, 999);
    return calendar.getTimeInMillis();
  }

  /**
   * Integer division truncates: a start of 10:00:00.000 and an end of 10:00:05.900 give 5900 ms,
   * so 5 seconds. With no end, now is capped at today's end, and an end before the start gives 0.
   */
  public long getSeconds() {
    long endStamp = getEndOfTodayTimestamp();
    long endT = endTimeStamp != 0 ? endTimeStamp : System.currentTimeMillis() < endStamp ? System.currentTimeMillis() : endStamp;
    return Math.max(0, endT - startTimeStamp) / 1000;
  }

  @Override
  public MeterRecord clone() {
    MeterRecord meterRecord = new MeterRecord();
    meterRecord.id = id;
    meterRecord.mode = mode;
    meterRecord.meterMinValue = meterMinValue;
    meterRecord.meterAvgValue = meterAvgValue;
    meterRecord.meterMaxValue = meterMaxValue;
    meterRecord.remark = remark;
    meterRecord.startTimeStamp = startTimeStamp;
    meterRecord.endTimeStamp = endTimeStamp;
    return meterRecord;
  }
}

/*
 * Plain data holder for a plant: its id, its name, an optimal light range, an acceptable light
 * range, a selected flag, an image URL and a creation time.
 */
package com.bradafen.meter.data;

import java.time.LocalDateTime;

public class Plant {

  // 植物ID
  private int id;

  // 植物名称
  private String plantName;

  // 最佳光照范围
  private int optimalMinLight;

  /**
   * Upper bound of the optimal range that optimalMinLight starts; the two are stored separately
   * and never compared here.
   */
  private int optimalMaxLight;

  // 可接受范围
  private int minLight;

  /**
   * Upper bound of the acceptable range that minLight starts. No setter checks that a minimum
   * stays below its maximum or that the optimal range sits inside this one.
   */
  private int maxLight;

  // 是否已选中
  private boolean isSelected;

  // 植物的图片
  private String imageUrl;

  // 入库时间
  private LocalDateTime createAt;

  public LocalDateTime getCreateAt() {
    return createAt;
  }

  public int getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getMaxLight() {
    return maxLight;
  }

  public int getMinLight() {
    return minLight;
  }

  public int getOptimalMaxLight() {
    return optimalMaxLight;
  }

  public int getOptimalMinLight() {
    return optimalMinLight;
  }

  public String getPlantName() {
    return plantName;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setCreateAt(LocalDateTime createAt) {
    this.createAt = createAt;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setMaxLight(int maxLight) {
    this.maxLight = maxLight;
  }

  public void setMinLight(int minLight) {
    this.minLight = minLight;
  }

  public void setOptimalMaxLight(int optimalMaxLight) {
    this.optimalMaxLight = optimalMaxLight;
  }

  public void setOptimalMinLight(int optimalMinLight) {
    this.optimalMinLight = optimalMinLight;
  }

  public void setPlantName(String plantName) {
    this.plantName = plantName;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}

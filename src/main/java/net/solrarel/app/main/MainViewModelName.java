package net.solrarel.app.main;

public abstract class MainViewModelName {
  public static String viewModelClassName() {
    // Hard-coded name; change it if the view model class is renamed or moved.
    return "net.solrarel.app.main.MainViewModel";
  }
}

package tabs;

public class TabsPanel {
}

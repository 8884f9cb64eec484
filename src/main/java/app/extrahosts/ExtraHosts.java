package app.extrahosts;

public class ExtraHosts {
}

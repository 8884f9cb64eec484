package com.google.ads.mediation;

public class e_2 {
}

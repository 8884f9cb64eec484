package com.bumptech.glide;

public class c_2 {
}

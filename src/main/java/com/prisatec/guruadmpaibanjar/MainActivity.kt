package com.prisatec.guruadmpaibanjar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisatec.guruadmpaibanjar.fragment.HomeFragment
import com.prisatec.guruadmpaibanjar.fragment.PembiasaanFragment
import com.prisatec.guruadmpaibanjar.fragment.ProfilFragment

/**
 * The tabs of bottom_navigation, each shown in nav_host_fragment. The first menu item opens
 * at start.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            val fragment: Fragment = when (item.itemId) {
                R.id.nav_home -> HomeFragment()
                R.id.nav_pembiasaan -> PembiasaanFragment()
                R.id.nav_profil -> ProfilFragment()
                else -> return@setOnItemSelectedListener false
            }
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit()
            true
        }
        if (savedInstanceState == null) bottomNavigation.selectedItemId = bottomNavigation.menu.getItem(0).itemId
    }
}

/*
 * Keeps fixed tables of category ids and labels for the home screen and its sub-screens in static
 * fields, each built on demand by the getter that returns it. getFullHomedata, getChapterWiseData,
 * getDailyUpdateCategory and getHomeAllData fill their table on first use and then hand back the
 * same map object each time, so a caller that edits a returned map changes what every later caller
 * sees. getHomeIdsArrayList clears and refills one shared list on every call. Each CategoryItem
 * getter builds a fresh list and also stores it in the shared classModels field. The tables
 * cross-reference one another by id: home ids index hashMaps, and several of the same ids reappear
 * as children or keys in textBooksData.
 */
package letest.ncertbooks.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import letest.ncertbooks.R;
import letest.ncertbooks.model.CategoryItem;
import letest.ncertbooks.model.HomeItem;

public class HomeListData {
    /**
     * Public and non-final, so any class can read or replace it directly. getFullHomedata rebuilds
     * it only when it is null or empty.
     */
    public static HashMap<Integer, HomeItem> hashMaps;
    /**
     * Maps a parent id to the subject items listed under it. Only parents 4682 and 4707 are
     * filled, and both ids are also keys in hashMaps and textBooksData.
     */
    public static HashMap<Integer, ArrayList<HomeItem>> hashMapsChapterWise;
    /**
     * Built only when null. Unlike the other lazy tables, an emptied map is never refilled.
     */
    private static HashMap<Integer, String> dailyUpdateCategories;
    /**
     * The same list instance is cleared and refilled in place, so a reference returned by an
     * earlier call shows whatever the latest call wrote.
     */
    private static ArrayList<Integer> homeIdsArrayList = new ArrayList<>();
    /**
     * Overwritten by every CategoryItem getter, so it holds only the list built by the most recent
     * call.
     */
    private static List<CategoryItem> classModels;




    /**
     * Public and non-final, so any class can reassign these ids at run time.
     */
    public static int BOARD_10_CAT_ID =484;
    public static int BOARD_12_CAT_ID =517;

    /**
     * Outer key is a parent category id. Each inner LinkedHashMap keeps insertion order, so
     * children iterate in the order they were put, e.g. Class XII down to Class I. The field
     * starts empty, never null, and is filled by addAllClassesData.
     */
    private static HashMap<Integer, LinkedHashMap<Integer,String>> textBooksData = new HashMap<>();

    /**
     * get HomeList CategoryList
     */
    public static ArrayList<Integer> getHomeIdsArrayList(){
        // Rebuilt on every call, so the result always holds the same 34 ids in the same order,
        // even if a caller edited the list earlier.
        addHomeIdsArrayList();
        return homeIdsArrayList;
    }
    /**
     * get HomeList Category
     */
    public static HashMap<Integer, HomeItem> getFullHomedata(){
        // Refills when the map is missing or empty. If a caller clears the map, the next call
        // assigns a new map object, and a reference the caller still holds stays empty.
        if (hashMaps ==null || hashMaps.size() ==0){
            addInitHomeListDataHasMap();
        }
        return  hashMaps;
    }

    /**
     * get Daily Update Category name for an id
     */
    public static String getDailyUpdateCategory(int id){
        // Returns null for any id not listed: getDailyUpdateCategory(4920) gives "Class 10", while
        // getDailyUpdateCategory(5000) gives null.
        if (dailyUpdateCategories == null){
            addDailyUpdateCategory();
        }
        return  dailyUpdateCategories.get(id);
    }

    /**
     * get ChapterWiseData
     */
    public static HashMap<Integer, ArrayList<HomeItem>> getChapterWiseData(){
        // Same lazy rule as getFullHomedata. An emptied map is replaced by a new object rather
        // than refilled in place.
        if (hashMapsChapterWise == null || hashMapsChapterWise.size() ==0){
            initHashMapsChapterWise();
        }
        return  hashMapsChapterWise;
    }

    /**
     * ChapterWiseData initialization
     */
    public static void initHashMapsChapterWise(){
        // Always creates a new map, so a direct call throws away any entries a caller had added to
        // the previous one.
        hashMapsChapterWise =new HashMap<>();
        ArrayList<HomeItem> list =new ArrayList<>();
        // The child item ids (7037 to 7039) are unrelated to the parent key 4682. A lookup by
        // parent gives the list, and the subject's own id must be read from each item.
        list.add(new HomeItem(7037,"Mathematics",R.drawable.subject_chapter,0, false));
        list.add(new HomeItem(7038,"Physics",R.drawable.subject_chapter,0, false));
        list.add(new HomeItem(7039,"Chemistry",R.drawable.subject_chapter,0, false));
        hashMapsChapterWise.put(4682,list);

       ArrayList<HomeItem> list1 =new ArrayList<>();
        list1.add(new HomeItem(7041,"Physics",R.drawable.subject_chapter,0, false));
        list1.add(new HomeItem(7042,"Chemistry",R.drawable.subject_chapter,0, false));
        list1.add(new HomeItem(7043,"Biology",R.drawable.subject_chapter,0, false));
        hashMapsChapterWise.put(4707,list1);
    }

    /**
     * add Daily Update Category
     */
    private static void addDailyUpdateCategory(){
        // Holds 14 entries. Ids 4982 and 999 both map to "Miscellaneous", so a label cannot be
        // turned back into a single id.
        dailyUpdateCategories =new HashMap<>();
        dailyUpdateCategories.put(4913,"IIT-JEE");
        dailyUpdateCategories.put(4914,"NEET");
        dailyUpdateCategories.put(4915,"Olympiad");
        dailyUpdateCategories.put(4916,"Entrance Exams");
        dailyUpdateCategories.put(4917,"School Admissions");
        dailyUpdateCategories.put(4918,"Class 12");
        dailyUpdateCategories.put(4919,"Class 11");
        dailyUpdateCategories.put(4920,"Class 10");
        dailyUpdateCategories.put(4921,"Class 9");
        dailyUpdateCategories.put(4922,"Class 8");
        dailyUpdateCategories.put(4923,"Class 7");
        dailyUpdateCategories.put(4924,"Class 6");
        dailyUpdateCategories.put(4982,"Miscellaneous");
        dailyUpdateCategories.put(999,"Miscellaneous");
    }

    /**
     * add HomeIdsArrayList
     */
    public static void addHomeIdsArrayList(){
        // Clearing first keeps repeated calls from appending; without it, each call would add
        // another 34 ids and the list would fill with duplicates.
        homeIdsArrayList.clear();

        // Each id in this list is also a key in the map built by addInitHomeListDataHasMap, so
        // getFullHomedata().get(id) finds an item for every one. A new id added here needs a
        // matching entry there.
        homeIdsArrayList.add(18091);
        homeIdsArrayList.add(8396);
        homeIdsArrayList.add(508);
        homeIdsArrayList.add(16829);
        homeIdsArrayList.add(16799);
        homeIdsArrayList.add(7079);
        homeIdsArrayList.add(1473);
        homeIdsArrayList.add(2685);
        homeIdsArrayList.add(2747);
        homeIdsArrayList.add(796);
        homeIdsArrayList.add(1312);
        homeIdsArrayList.add(19718);
        homeIdsArrayList.add(16996);
        homeIdsArrayList.add(1007);
        homeIdsArrayList.add(8203);
        homeIdsArrayList.add(8210);
        homeIdsArrayList.add(8376);
        homeIdsArrayList.add(8436);
        homeIdsArrayList.add(1378);
        homeIdsArrayList.add(1429);
        homeIdsArrayList.add(2692);
        homeIdsArrayList.add(2679);
        homeIdsArrayList.add(1150);
        homeIdsArrayList.add(4927);
        homeIdsArrayList.add(7059);
        homeIdsArrayList.add(7130);
        homeIdsArrayList.add(7101);
        homeIdsArrayList.add(6315);
        homeIdsArrayList.add(7161);
        homeIdsArrayList.add(11686);
        homeIdsArrayList.add(11948);
        homeIdsArrayList.add(25605);
        homeIdsArrayList.add(25699);
        homeIdsArrayList.add(13662);
    }

    /**
     * get Class Models
     */
    public static List<CategoryItem> getClassModels(){
        // A new list is made on each call, so lists returned earlier are not changed by later
        // calls even though classModels is reassigned. The initial capacity matches the number of
        // entries added.
        classModels=new ArrayList<>(3);
        classModels.add(new CategoryItem(8396,"ENGLISH"));
        classModels.add(new CategoryItem(8409,"HINDI"));
        classModels.add(new CategoryItem(8422,"URDU"));
      return classModels;
    }


    /**
     * get Ncert Class Models
     */
    public static List<CategoryItem> getNcertClassModels_2020_21(){
        // The ENGLISH id here, 18094, differs from the home id 18091, unlike the other getters
        // below, whose first id equals a home id.
        classModels=new ArrayList<>(3);
        classModels.add(new CategoryItem(18094,"ENGLISH"));
        classModels.add(new CategoryItem(18199,"HINDI"));
        classModels.add(new CategoryItem(18378,"URDU"));
        return classModels;
    }


    /**
     * get Ncert Solution Class Models
     */
    public static List<CategoryItem> getNcertSolutionClassModels(){
        classModels=new ArrayList<>(2);
        // 508 is also the home id for "NCERT Solution" and the Class X child under group 505 in
        // textBooksData.
        classModels.add(new CategoryItem(508,"ENGLISH"));
        classModels.add(new CategoryItem(5660,"HINDI"));
        return classModels;
    }


    /**
     * get Ncert Note Class Models
     */
    public static List<CategoryItem> getNcertNoteClassModels(){
        classModels=new ArrayList<>(2);
        // 1473 is also a home id and the Class X child under group 1002.
        classModels.add(new CategoryItem(1473,"ENGLISH"));
        classModels.add(new CategoryItem(2782,"HINDI"));
        return classModels;
    }


    /**
     * get Ncert Exemplar Books Models
     */
    public static List<CategoryItem> getNcertExemplarBooksModels(){
        classModels=new ArrayList<>(2);
        // 2685 and 2725 are the Class X children of groups 2651 and 2688 in textBooksData.
        classModels.add(new CategoryItem(2685,"ENGLISH"));
        classModels.add(new CategoryItem(2725,"HINDI"));
        return classModels;
    }


    /**
     * get Ncert Value Based Books Models
     */
    public static List<CategoryItem> getNcertValueBasedBooksModels(){
        classModels=new ArrayList<>(2);
        // 2692 is also a home id and the Class X child under group 2689.
        classModels.add(new CategoryItem(2692,"ENGLISH"));
        classModels.add(new CategoryItem(5972,"HINDI"));
        return classModels;
    }



    /**
     * get Ncert Competative Books Models
     */
    public static List<CategoryItem> getNcertCompetativeBooksModels(){
        classModels=new ArrayList<>(2);
        // The two entries split by edition rather than language. 4927 is also a home id and the
        // Class X child under group 4925.
        classModels.add(new CategoryItem(4927,"OLD BOOKS"));
        classModels.add(new CategoryItem(14359,"NEW BOOKS"));
        return classModels;
    }



    /**
     * add initial HomeLIstData; keyed by home id, which for some entries differs from the item's own id
     */
    public static void addInitHomeListDataHasMap(){
        // Creates a new map on every call, replacing the public field. Only 18091, 8396, 508,
        // 1473, 2685, 2692 and 4927 pass true as the last argument. Each of the last six is the
        // first id of one of the CategoryItem lists above.
        hashMaps =new HashMap<>();
        hashMaps.put(18091, new HomeItem(18091,"NCERT New Books(2020-21)",R.drawable.ncert_books,0, true));
        hashMaps.put(8396, new HomeItem(8396,"NCERT Books",R.drawable.ncert_books,0, true));
        hashMaps.put(508, new HomeItem(508,"NCERT Solution",R.drawable.ncert_solution,0, true));
        hashMaps.put(1473, new HomeItem(1473,"NCERT Notes",R.drawable.ncert_notes,0, true));
        hashMaps.put(2685, new HomeItem(2685,"NCERT Exemplar Books",R.drawable.ncert_exemplar_books,0, true));
        hashMaps.put(2747, new HomeItem(2747,"NCERT Exemplar Solution",R.drawable.ncert_exemplar_solution,0, false));
        hashMaps.put(796, new HomeItem(796,"RD Sharma Solution",R.drawable.rd_sharma,0, false));
        hashMaps.put(1312, new HomeItem(1312,"RS Aggarwal Solution",R.drawable.rs_aggarwal,0, false));
        hashMaps.put(1007, new HomeItem(1007,"Lakhmir Singh and Manjit Kaur Solution",R.drawable.lakhmir_singh,0, false));
        hashMaps.put(8203, new HomeItem(8203,"Evergreen Science",R.drawable.evergreen_science,0, false));
        hashMaps.put(8210, new HomeItem(8210,"Xamidea",R.drawable.xamidea,0, false));
        hashMaps.put(8376, new HomeItem(8376,"All In One",R.drawable.all_in_one,0, false));
        hashMaps.put(8436, new HomeItem(8436,"Together With Solution",R.drawable.together_with,0, false));
        hashMaps.put(19718, new HomeItem(19718,"Oswaal",R.drawable.oswaal,0, false));
        hashMaps.put(1378, new HomeItem(1378,"Sample Papers",R.drawable.sample_papers,0, false));
        hashMaps.put(1429, new HomeItem(1429,"Previous Year Paper",R.drawable.sample_papers,0, false));
        hashMaps.put(2692, new HomeItem(2692,"Value Based Questions",R.drawable.value_based,0, true));
        hashMaps.put(2679, new HomeItem(2679,"CBSE Syllabus",R.drawable.cbse_syllabus,0, false));
        hashMaps.put(1150, new HomeItem(1150,"MCQ Test",R.drawable.mcq_test,0, false));
        hashMaps.put(4927, new HomeItem(4927,"Competitive Exam",R.drawable.competitive_exam,0, true));

        // These six ids are not in the home id list. All but 1466 are also group keys in
        // textBooksData, so lookups for the same id reach a label here and a child map there.
        hashMaps.put(1000, new HomeItem(1000,"Sample Paper",R.drawable.ncert_books,0, false));
        hashMaps.put(997, new HomeItem(997,"CBSE Previous Year Question Paper",R.drawable.ncert_books,0, false));
        hashMaps.put(2689, new HomeItem(2689,"Value Based Questions",R.drawable.ncert_books,0, false));
        hashMaps.put(2676, new HomeItem(2676,"CBSE Syllabus",R.drawable.ncert_books,0, false));
        hashMaps.put(1466, new HomeItem(1466,"Miscellaneous",R.drawable.ncert_books,0, false));
        hashMaps.put(4925, new HomeItem(4925,"Competative Exam",R.drawable.ncert_books,0, false));

        // 4518, 4549 and 4542 are the Notes children of groups 4517, 4548 and 4541 in
        // textBooksData. 4682 is both a key of the chapter-wise map and a year group.
        hashMaps.put(4518, new HomeItem(4518,"PHYSICS",R.drawable.physics,0, false));
        hashMaps.put(4549, new HomeItem(4549,"CHEMISTRY",R.drawable.chemistry,0, false));
        hashMaps.put(4542, new HomeItem(4542,"MATHS",R.drawable.maths,0, false));
        hashMaps.put(4682, new HomeItem(4682,"PERVIOUS YEAR PAPER",R.drawable.previous_year_paper,0, false));
        hashMaps.put(4742, new HomeItem(4742,"MCQ",R.drawable.mcq_test,0, false));
        hashMaps.put(4952, new HomeItem(4952,"IMPORTANT INFO",R.drawable.important_info,0, false));

        // 4615, 4668 and 4556 are the Notes children of groups 4614, 4667 and 4555. 4707 is the
        // second chapter-wise parent and year group.
        hashMaps.put(4615, new HomeItem(4615,"PHYSICS",R.drawable.ncert_books,0, false));
        hashMaps.put(4668, new HomeItem(4668,"CHEMISTRY",R.drawable.ncert_books,0, false));
        hashMaps.put(4556, new HomeItem(4556,"BIOLOGY",R.drawable.ncert_books,0, false));
        hashMaps.put(4707, new HomeItem(4707,"PERVIOUS YEAR PAPER",R.drawable.ncert_books,0, false));
        hashMaps.put(4747, new HomeItem(4747,"MCQ",R.drawable.mcq_test,0, false));
        hashMaps.put(4951, new HomeItem(4951,"IMPORTANT INFO",R.drawable.important_info,0, false));
        // Example: get(7079) returns an item whose own id is 7082. Code that reads the id from the
        // item, rather than using the key, works with 7082. The same holds for the entries down to
        // 7161 and for 16829, 16799 and 16996.
        hashMaps.put(7079, new HomeItem(7082,"Revision Notes",R.drawable.revision_notes,0, false));
        hashMaps.put(7059, new HomeItem(7062,"HOTS Question",R.drawable.hots_question,0, false));
        hashMaps.put(7130, new HomeItem(7133,"LAB Manual",R.drawable.lab_manual,0, false));
        hashMaps.put(7101, new HomeItem(7104,"Marks Wise Question",R.drawable.marks_wise,0, false));
        hashMaps.put(6315, new HomeItem(6335,"Toppers Answer Sheets ",R.drawable.toppers_answer,0, false));
        hashMaps.put(7161, new HomeItem(7163,"Exam Paper Analysis",R.drawable.exam_paper_analysis,0, false));
        hashMaps.put(11948, new HomeItem(11948,"Chapter wise Test Paper",R.drawable.test_paper,0, false));
        hashMaps.put(25699, new HomeItem(25699,"Case Study PDF ",R.drawable.test_paper,0, false));
        hashMaps.put(25605, new HomeItem(25605,"MCQ Test PDF ",R.drawable.test_paper,0, false));

        hashMaps.put(11686, new HomeItem(11686,"Concept Map",R.drawable.concept_map,0, false));
        hashMaps.put(13662, new HomeItem(13662,"Video Courses",R.drawable.video_courses,0, false));
        hashMaps.put(16829, new HomeItem(16833,"Concept",R.drawable.concept,0, false));
        hashMaps.put(16799, new HomeItem(16806,"New Revision Notes",R.drawable.new_revision_notes,0, false));
        hashMaps.put(16996, new HomeItem(16997,"KC Sinha Solution",R.drawable.kc_sinha,0, false));
        // The notes classes that PlayModeFragment's learn button opens for PHYSICS and MATHS.
        hashMaps.put(6099, new HomeItem(6099,"PHYSICS",R.drawable.physics,0, false));
        hashMaps.put(6070, new HomeItem(6070,"MATHS",R.drawable.maths,0, false));

    }



    /**
     * add all Classes
     */
    public static void addAllClassesData(){
        // Emptied in place rather than reassigned, so a map reference already returned by
        // getHomeAllData shows the rebuilt contents after the call.
        textBooksData.clear();
        // Ids 390 to 401 run in step with the labels Class XII to Class I. Insertion order is
        // kept, so iteration lists the highest class first.
        LinkedHashMap <Integer,String> tempClasses=new LinkedHashMap<Integer, String>();
        tempClasses.put(390,"Class XII");
        tempClasses.put(391,"Class XI");
        tempClasses.put(392,"Class X");
        tempClasses.put(393,"Class IX");
        tempClasses.put(394,"Class VIII");
        tempClasses.put(395,"Class VII");
        tempClasses.put(396,"Class VI");
        tempClasses.put(397,"Class V");
        tempClasses.put(398,"Class IV");
        tempClasses.put(399,"Class III");
        tempClasses.put(400,"Class II");
        tempClasses.put(401,"Class I");
        // The groups keyed 387, 388 and 389 each hold all twelve classes, with child ids in
        // consecutive blocks.
        textBooksData.put(387,tempClasses);

        LinkedHashMap <Integer,String> tempClasses1=new LinkedHashMap<Integer, String>();
        tempClasses1.put(552,"Class XII");
        tempClasses1.put(553,"Class XI");
        tempClasses1.put(554,"Class X");
        tempClasses1.put(555,"Class IX");
        tempClasses1.put(556,"Class VIII");
        tempClasses1.put(557,"Class VII");
        tempClasses1.put(558,"Class VI");
        tempClasses1.put(559,"Class V");
        tempClasses1.put(560,"Class IV");
        tempClasses1.put(561,"Class III");
        tempClasses1.put(562,"Class II");
        tempClasses1.put(563,"Class I");
        textBooksData.put(388,tempClasses1);

        LinkedHashMap <Integer,String> tempClasses2=new LinkedHashMap<Integer, String>();
        tempClasses2.put(702,"Class XII");
        tempClasses2.put(703,"Class XI");
        tempClasses2.put(704,"Class X");
        tempClasses2.put(705,"Class IX");
        tempClasses2.put(706,"Class VIII");
        tempClasses2.put(707,"Class VII");
        tempClasses2.put(708,"Class VI");
        tempClasses2.put(709,"Class V");
        tempClasses2.put(710,"Class IV");
        tempClasses2.put(711,"Class III");
        tempClasses2.put(712,"Class II");
        tempClasses2.put(713,"Class I");
        textBooksData.put(389,tempClasses2);

        LinkedHashMap <Integer,String> tempClasses3=new LinkedHashMap<Integer, String>();
        tempClasses3.put(506,"Class XII");
        tempClasses3.put(507,"Class XI");
        tempClasses3.put(508,"Class X");
        tempClasses3.put(509,"Class IX");
        tempClasses3.put(510,"Class VIII");
        tempClasses3.put(511,"Class VII");
        tempClasses3.put(512,"Class VI");
        tempClasses3.put(513,"Class V");
        tempClasses3.put(514,"Class IV");
        tempClasses3.put(515,"Class III");
        tempClasses3.put(516,"Class II");
        tempClasses3.put(517,"Class I");
        // The Class X child of many groups carries an id that is also a home id: 508 here, and
        // 796, 1312, 1007, 1473, 1429, 2685, 2747, 2692, 2679, 1378 and 4927 below.
        textBooksData.put(505,tempClasses3);

        LinkedHashMap <Integer,String> tempClasses4=new LinkedHashMap<Integer, String>();
        tempClasses4.put(792,"Class XII");
        tempClasses4.put(795,"Class XI");
        tempClasses4.put(796,"Class X");
        tempClasses4.put(1306,"Class IX");
        tempClasses4.put(1308,"Class VIII");
        tempClasses4.put(1310,"Class VII");
        // Only six classes, XII to VII, and the child ids are not consecutive.
        textBooksData.put(790,tempClasses4);

        LinkedHashMap <Integer,String> tempClasses5=new LinkedHashMap<Integer, String>();
        // Part II is inserted before Part I, so iteration yields Part II first even though its id,
        // 804, is the larger one.
        tempClasses5.put(804,"Part II");
        tempClasses5.put(803,"Part I");
        textBooksData.put(802,tempClasses5);


        LinkedHashMap <Integer,String> tempClasses6=new LinkedHashMap<Integer, String>();
        tempClasses6.put(1312,"Class X");
        tempClasses6.put(1313,"Class IX");
        tempClasses6.put(1314,"Class VIII");
        tempClasses6.put(1315,"Class VII");
        tempClasses6.put(1316,"Class VI");
        textBooksData.put(996,tempClasses6);

        LinkedHashMap <Integer,String> tempClasses7=new LinkedHashMap<Integer, String>();
        tempClasses7.put(1007,"Class X");
        tempClasses7.put(1341,"Class IX");
        textBooksData.put(998,tempClasses7);

        LinkedHashMap <Integer,String> tempClasses8=new LinkedHashMap<Integer, String>();
        tempClasses8.put(1011,"Class XII");
        tempClasses8.put(1465,"Class XI");
        tempClasses8.put(1473,"Class X");
        tempClasses8.put(1476,"Class IX");
        tempClasses8.put(1479,"Class VIII");
        tempClasses8.put(1480,"Class VII");
        tempClasses8.put(1481,"Class VI");
        textBooksData.put(1002,tempClasses8);


        LinkedHashMap <Integer,String> tempClasses9=new LinkedHashMap<Integer, String>();
        tempClasses9.put(1429,"Class X");
        // Groups 997, 6296 and 6828 each hold a single Class X child.
        textBooksData.put(997,tempClasses9);


        LinkedHashMap <Integer,String> tempClasses10=new LinkedHashMap<Integer, String>();
        tempClasses10.put(6308,"Class X");
        textBooksData.put(6296,tempClasses10);


        LinkedHashMap <Integer,String> tempClasses11=new LinkedHashMap<Integer, String>();
        tempClasses11.put(6915,"Class X");
        textBooksData.put(6828,tempClasses11);


        LinkedHashMap <Integer,String> tempClasses12=new LinkedHashMap<Integer, String>();
        tempClasses12.put(2662,"Class XII");
        tempClasses12.put(2665,"Class XI");
        // Groups 2661, 2668 and 2669 cover only the senior classes, and 2668 and 2669 hold one
        // Class XI entry each.
        textBooksData.put(2661,tempClasses12);


        LinkedHashMap <Integer,String> tempClasses13=new LinkedHashMap<Integer, String>();
        tempClasses13.put(2671,"Class XI");
        textBooksData.put(2668,tempClasses13);

        LinkedHashMap <Integer,String> tempClasses14=new LinkedHashMap<Integer, String>();
        tempClasses14.put(2674,"Class XI");
        textBooksData.put(2669,tempClasses14);

        LinkedHashMap <Integer,String> tempClasses15=new LinkedHashMap<Integer, String>();
        tempClasses15.put(2652,"Class XII");
        tempClasses15.put(2659,"Class XI");
        tempClasses15.put(2685,"Class X");
        tempClasses15.put(2762,"Class IX");
        tempClasses15.put(2765,"Class VIII");
        // Has no Class VII entry, so iteration goes from Class VIII straight to Class VI; group
        // 2688 below does the same.
        tempClasses15.put(2768,"Class VI");
        textBooksData.put(2651,tempClasses15);

        LinkedHashMap <Integer,String> tempClasses16=new LinkedHashMap<Integer, String>();
        tempClasses16.put(2698,"Class XII");
        tempClasses16.put(2713,"Class XI");
        tempClasses16.put(2725,"Class X");
        tempClasses16.put(2728,"Class IX");
        tempClasses16.put(2731,"Class VIII");
        tempClasses16.put(2734,"Class VI");
        textBooksData.put(2688,tempClasses16);

        LinkedHashMap <Integer,String> tempClasses17=new LinkedHashMap<Integer, String>();
        tempClasses17.put(2737,"Class XII");
        tempClasses17.put(2742,"Class XI");
        tempClasses17.put(2747,"Class X");
        tempClasses17.put(2750,"Class IX");
        tempClasses17.put(2753,"Class VIII");
        tempClasses17.put(2756,"Class VII");
        tempClasses17.put(2759,"Class VI");
        textBooksData.put(2736,tempClasses17);

        LinkedHashMap <Integer,String> tempClasses18=new LinkedHashMap<Integer, String>();
        tempClasses18.put(2690,"Class XII");
        tempClasses18.put(2691,"Class XI");
        tempClasses18.put(2692,"Class X");
        tempClasses18.put(2693,"Class IX");
        tempClasses18.put(2694,"Class VIII");
        tempClasses18.put(2695,"Class VII");
        tempClasses18.put(2696,"Class VI");
        textBooksData.put(2689,tempClasses18);

        LinkedHashMap <Integer,String> tempClasses19=new LinkedHashMap<Integer, String>();
        tempClasses19.put(2677,"Class XII");
        tempClasses19.put(2678,"Class XI");
        tempClasses19.put(2679,"Class X");
        tempClasses19.put(2680,"Class IX");
        tempClasses19.put(2681,"Class VIII");
        tempClasses19.put(2682,"Class VII");
        tempClasses19.put(2683,"Class VI");
        textBooksData.put(2676,tempClasses19);

        LinkedHashMap <Integer,String> tempClasses20=new LinkedHashMap<Integer, String>();
        // Class X (1378) is inserted before Class XI (1575), and LinkedHashMap keeps that order,
        // so iteration gives XII, X, XI, IX, and so on.
        tempClasses20.put(1009,"Class XII");
        tempClasses20.put(1378,"Class X");
        tempClasses20.put(1575,"Class XI");
        tempClasses20.put(1576,"Class IX");
        tempClasses20.put(1577,"Class VIII");
        tempClasses20.put(1578,"Class VII");
        tempClasses20.put(1579,"Class VI");
        textBooksData.put(1000,tempClasses20);

        LinkedHashMap <Integer,String> tempClasses21=new LinkedHashMap<Integer, String>();
        // One entry covers Classes XI and XII together, followed by single classes X down to VII.
        tempClasses21.put(4926,"Class XI-XII");
        tempClasses21.put(4927,"Class X");
        tempClasses21.put(4928,"Class IX");
        tempClasses21.put(4929,"Class VIII");
        tempClasses21.put(4930,"Class VII");
        textBooksData.put(4925,tempClasses21);

        LinkedHashMap <Integer,String> tempClasses22=new LinkedHashMap<Integer, String>();
        // In every Notes/MCQ group, the MCQ id is the Notes id plus one: 4518 and 4519 here, 4549
        // and 4550 next.
        tempClasses22.put(4518,"Notes");
        tempClasses22.put(4519,"MCQ");
        // 4517 is one below the Notes id 4518, matching the other
        // subject groups, where the key precedes its Notes child (4548 to 4549, 4541 to 4542).
        textBooksData.put(4517,tempClasses22);


        LinkedHashMap <Integer,String> tempClasses23=new LinkedHashMap<Integer, String>();
        tempClasses23.put(4549,"Notes");
        tempClasses23.put(4550,"MCQ");
        textBooksData.put(4548,tempClasses23);

        LinkedHashMap <Integer,String> tempClasses24=new LinkedHashMap<Integer, String>();
        tempClasses24.put(4542,"Notes");
        tempClasses24.put(4543,"MCQ");
        textBooksData.put(4541,tempClasses24);

        LinkedHashMap <Integer,String> tempClasses25=new LinkedHashMap<Integer, String>();
            // Thirteen year entries, inserted newest first, so iteration runs 2017 down to 2005.
            // The ids skip 4684, so they cannot be derived from the year.
            tempClasses25.put(4683,"2017");
            tempClasses25.put(4685,"2016");
        tempClasses25.put(4686,"2015");
        tempClasses25.put(4687,"2014");
        tempClasses25.put(4688,"2013");
        tempClasses25.put(4689,"2012");
        tempClasses25.put(4690,"2011");
        tempClasses25.put(4691,"2010");
        tempClasses25.put(4692,"2009");
        tempClasses25.put(4693,"2008");
        tempClasses25.put(4694,"2007");
        tempClasses25.put(4695,"2006");
        tempClasses25.put(4696,"2005");





        // 4682 is also a key in hashMaps and hashMapsChapterWise, so this one id leads to a label,
        // a subject list and this year list.
        textBooksData.put(4682,tempClasses25);

        LinkedHashMap <Integer,String> tempClasses26=new LinkedHashMap<Integer, String>();
        tempClasses26.put(4615,"Notes");
        tempClasses26.put(4616,"MCQ");
        textBooksData.put(4614,tempClasses26);

        LinkedHashMap <Integer,String> tempClasses27=new LinkedHashMap<Integer, String>();
        tempClasses27.put(4668,"Notes");
        tempClasses27.put(4669,"MCQ");
        textBooksData.put(4667,tempClasses27);


        LinkedHashMap <Integer,String> tempClasses28=new LinkedHashMap<Integer, String>();
        tempClasses28.put(4556,"Notes");
        tempClasses28.put(4557,"MCQ");
        textBooksData.put(4555,tempClasses28);

        LinkedHashMap <Integer,String> tempClasses29=new LinkedHashMap<Integer, String>();
        // Same newest-first year layout as group 4682, with gaps at 4710, 4712 and 4719 in the
        // ids.
        tempClasses29.put(4709,"2017");
        tempClasses29.put(4711,"2016");
        tempClasses29.put(4713,"2015");
        tempClasses29.put(4714,"2014");
        tempClasses29.put(4715,"2013");
        tempClasses29.put(4716,"2012");
        tempClasses29.put(4717,"2011");
        tempClasses29.put(4718,"2010");
        tempClasses29.put(4720,"2009");
        tempClasses29.put(4721,"2008");
        tempClasses29.put(4722,"2007");
        tempClasses29.put(4723,"2006");
        tempClasses29.put(4724,"2005");

        // 4707 mirrors 4682: it is also a key in hashMaps and in the chapter-wise map.
        textBooksData.put(4707,tempClasses29);
    }

    /**
     * get home Data for all classes
     */
    public static HashMap<Integer, LinkedHashMap<Integer,String>> getHomeAllData(){
        // Only size is checked, because the field is created empty at declaration and is never
        // reassigned. A map that was emptied is refilled in place, and the same object is
        // returned.
        if (textBooksData.size() ==0){
            addAllClassesData();
        }
        return textBooksData;
    }
}
